package net.weltara.sacredplus;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.weltara.sacredplus.block.ModBlocks;
import net.weltara.sacredplus.command.LocateNumberTwoCommand;
import net.weltara.sacredplus.command.SacredPlusCommand;
import net.weltara.sacredplus.effect.ModStatusEffects;
import net.weltara.sacredplus.event.AdvancementRewardHandler;
import net.weltara.sacredplus.event.PlayerDeathHandler;
import net.weltara.sacredplus.event.PlayerJoinHandler;
import net.weltara.sacredplus.event.ServerTickHandler;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.network.MuteAuraPayload;
import net.weltara.sacredplus.potion.ModPotions;
import net.weltara.sacredplus.recipe.ModRecipes;
import net.weltara.sacredplus.util.FreezeManager;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SacredPlus implements ModInitializer {
    public static final String MOD_ID = "sacredplus";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Content registries run first so the handlers and commands registered after them can refer to
     * the mod's items, blocks, effects and potions. The S2C payload type is registered before any
     * handler could send a MuteAuraPayload.
     */
    @Override
    public void onInitialize() {
        // Initialize items, blocks, status effects, potions, and recipes
        ModItems.registerModItems();
        ModBlocks.registerModBlocks();
        ModStatusEffects.registerStatusEffects();
        ModPotions.registerPotions();
        ModRecipes.registerRecipes();

        // Register S2C packet type
        PayloadTypeRegistry.playS2C().register(MuteAuraPayload.ID, MuteAuraPayload.CODEC);

        // Register player, tick, advancement and freeze handlers
        PlayerJoinHandler.register();
        PlayerDeathHandler.register();
        ServerTickHandler.register();
        AdvancementRewardHandler.register();
        FreezeManager.register();

        // Register /locatenumber2 command
        LocateNumberTwoCommand.register();

        // Register /sacredplus command
        SacredPlusCommand.register();

        // Server lifecycle events for data persistence
        ServerLifecycleEvents.SERVER_STARTED.register(this::onServerStarted);
        // Loading waits for SERVER_STARTED because it needs the server and its worlds, which are
        // not available during mod initialization.
        ServerLifecycleEvents.SERVER_STOPPING.register(this::onServerStopping);

        LOGGER.info("Sacred Plus mod initialized");
    }

    /**
     * Called when the server starts - Load persisted data from disk
     */
    private void onServerStarted(MinecraftServer server) {
        LOGGER.info("Sacred Plus server started - Loading persisted data...");
        
        // Rebuild Neptune's Domain registry for all worlds
        for (net.minecraft.class_3218 world : server.method_3738()) {
            // The domain map is static and starts empty each run, so it is refilled from each
            // world's saved data before anything looks it up.
            net.weltara.sacredplus.block.NeptunesDomainBlock.rebuildMemoryRegistry(world);
        }

        // Set server reference for HeadbandOwnershipTracker (for offline player lookup)
        net.weltara.sacredplus.util.HeadbandOwnershipTracker.setServer(server);
        
        // Load freeze effect data from disk
        net.weltara.sacredplus.util.FreezeManager.loadFromDisk(server);
        LOGGER.info("Sacred Plus - FreezeManager data loaded from disk");
        
        // Load headband kill tracker data from disk
        net.weltara.sacredplus.util.HeadbandKillTracker.loadFromDisk(server);
        LOGGER.info("Sacred Plus - HeadbandKillTracker data loaded from disk");
        
        LOGGER.info("Sacred Plus - All persisted data loaded successfully");
    }

    /**
     * Called when the server stops - Ensure all data is saved
     */
    private void onServerStopping(MinecraftServer server) {
        LOGGER.info("Sacred Plus server stopping - Ensuring all data is saved...");
        
        // The tick is read once, so every online player is paused with the same value.
        long currentTick = server.method_30002().method_8510();
        
        // Save Survival Timers for all players before server stops
        for (class_3222 player : server.method_3760().method_14571()) {
            // Only players still online at shutdown are handled here. Their survival timers are
            // paused at the shutdown tick.
            PlayerStatsTracker.pauseSurvivalTimer(player, currentTick);
        }
        
        LOGGER.info("Sacred Plus - All data saved successfully");
    }
}
