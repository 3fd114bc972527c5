/*
 * Adds a /sacredplus command tree whose locatenumbertwo branch reports where the headband item is,
 * plus two operator branches that wipe mod cooldowns and saved Neptune's Domain coordinates. A
 * locate call first checks the caller's entry in ModCooldownSavedData, then runs the search
 * helpers in a fixed order and stops at the first hit, which records the cooldown and is reported
 * through sendLocationMessage. The reset branch clears this command's cooldown type and calls each
 * item's own reset method. The cleardomains branch counts the stored coordinates before clearing
 * them from memory and from every world's saved data.
 */
package net.weltara.sacredplus.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.weltara.sacredplus.block.NeptunesDomainBlock;
import net.weltara.sacredplus.item.CursedChimeItem;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.item.NeptunesTempestItem;
import net.weltara.sacredplus.item.NeptunesWrathItem;
import net.weltara.sacredplus.item.TempusPluviaItem;
import net.weltara.sacredplus.util.ContainerSearchHelper;
import net.weltara.sacredplus.util.DomainCoordinatesSavedData;
import net.weltara.sacredplus.util.HeadbandOwnershipTracker;
import net.weltara.sacredplus.util.ModCooldownSavedData;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1533;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5915;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Locate command for the Number Two Headband.
 * 1-hour personal cooldown per player.
 * Searches the world for the headband location.
 */
public class LocateNumberTwoCommand {

    /**
     * Key under which this command's last-use times are stored in ModCooldownSavedData;
     * resetCooldowns clears exactly this key, so the two must stay in step.
     */
    private static final String COOLDOWN_TYPE = "locate_number_two";
    /**
     * 72000 ticks = 60 minutes × 60 seconds × 20 ticks per second, compared against the world time
     * read in executeLocate.
     */
    private static final long COOLDOWN_TICKS = 72000L; // 1 hour

    /**
     * Pairs a found frame with the world it was found in, since the dimension name printed in the
     * message comes from the world, not the frame.
     */
    private static class ItemFrameResult {
        final class_1533 frame;
        final class_3218 world;

        ItemFrameResult(class_1533 frame, class_3218 world) {
            this.frame = frame;
            this.world = world;
        }
    }

    /**
     * Same pairing for a dropped item entity; findDroppedItem uses it for both the headband and
     * The Challenger.
     */
    private static class DroppedItemResult {
        final class_1542 entity;
        final class_3218 world;

        DroppedItemResult(class_1542 entity, class_3218 world) {
            this.entity = entity;
            this.world = world;
        }
    }

    /**
     * Subscribes registerCommands to Fabric's command registration event; nothing is registered
     * until that event fires.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register(LocateNumberTwoCommand::registerCommands);
    }

    private static void registerCommands(CommandDispatcher<class_2168> dispatcher, 
                                        class_7157 registryAccess, class_2170.class_5364 environment) {
        // All three commands hang off one sacredplus literal; locatenumbertwo has no permission
        // check here, so any source reaches executeLocate, which itself turns away sources that
        // are not players.
        dispatcher.register(class_2170.method_9247("sacredplus")
            .then(class_2170.method_9247("locatenumbertwo")
                .executes(LocateNumberTwoCommand::executeLocate)
            )
            .then(class_2170.method_9247("resetcooldowns")
                .requires(source -> source.method_9259(4)) // Requires op level 4
                .executes(LocateNumberTwoCommand::executeResetCooldowns)
            )
            .then(class_2170.method_9247("cleardomains")
                .requires(source -> source.method_9259(4)) // Requires op level 4
                .executes(LocateNumberTwoCommand::executeClearDomains)
            )
        );
    }

    /**
     * Returns 0 when the caller is not a player or is on cooldown, and 1 otherwise, including when
     * nothing is found. Each search step runs only if all earlier steps found nothing, so a
     * headband worn by one player hides any copy elsewhere.
     */
    private static int executeLocate(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        if (!(source.method_9228() instanceof class_3222 player)) {
            source.method_9213(class_2561.method_43470("This command can only be used by players."));
            return 0;
        }

        UUID playerUUID = player.method_5667();
        MinecraftServer server = source.method_9211();
        // Time is read from the world the command source is in; the same value is both compared in
        // isOnCooldown and stored as the new last use.
        long currentTime = source.method_9225().method_8510();

        // Check cooldown
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        if (isOnCooldown(player, cooldownData, playerUUID, currentTime)) {
            return 0;
        }

        // Search for the headband - check equipped first, then inventory
        class_3222 wearer = findPlayerWearingItem(server, ModItems.DIVINE_NUMBER_TWO_HEADBAND);
        // Only the wearer and holder branches update HeadbandOwnershipTracker; frame, ground and
        // container finds leave the last known wearer unchanged, and that stored name is what the
        // give-up message prints.
        if (wearer != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            // Update tracker with current wearer
            HeadbandOwnershipTracker.updateLastKnownWearer(wearer.method_5477().getString());
            sendLocationMessage(player, "Number Two Headband Bearer", wearer.method_5477().getString(), 
                wearer.method_24515(), wearer.method_37908().method_27983().method_29177().toString());
            return 1;
        }

        class_3222 holder = findPlayerWithItemInInventory(server, ModItems.DIVINE_NUMBER_TWO_HEADBAND);
        if (holder != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            // Update tracker with current wearer/holder
            HeadbandOwnershipTracker.updateLastKnownWearer(holder.method_5477().getString());
            sendLocationMessage(player, "Number Two Headband (in inventory)", holder.method_5477().getString(), 
                holder.method_24515(), holder.method_37908().method_27983().method_29177().toString());
            return 1;
        }

        // Check item frames
        ItemFrameResult frameResult = findItemInItemFrames(server, ModItems.DIVINE_NUMBER_TWO_HEADBAND);
        if (frameResult != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            sendLocationMessage(player, "Number Two Headband (displayed)", "In an item frame", 
                frameResult.frame.method_24515(), frameResult.world.method_27983().method_29177().toString());
            return 1;
        }

        // Check dropped items
        DroppedItemResult droppedResult = findDroppedItem(server, ModItems.DIVINE_NUMBER_TWO_HEADBAND);
        if (droppedResult != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            sendLocationMessage(player, "Number Two Headband (dropped)", "On the ground", 
                droppedResult.entity.method_24515(), droppedResult.world.method_27983().method_29177().toString());
            return 1;
        }

        // Check containers (chests, barrels, etc.)
        ContainerSearchHelper.ContainerResult containerResult = 
            ContainerSearchHelper.findHeadbandInContainers(server);
        if (containerResult != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            sendLocationMessage(player, "Number Two Headband (in container)", 
                "Inside " + containerResult.containerType, containerResult.pos, 
                containerResult.world.method_27983().method_29177().toString());
            return 1;
        }

        // Check The Challenger as last resort
        DroppedItemResult challengerDropped = findDroppedItem(server, ModItems.THE_CHALLENGER);
        if (challengerDropped != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            sendLocationMessage(player, "The Challenger (crafting ingredient)", "On the ground", 
                challengerDropped.entity.method_24515(), challengerDropped.world.method_27983().method_29177().toString());
            return 1;
        }

        ItemFrameResult challengerFrame = findItemInItemFrames(server, ModItems.THE_CHALLENGER);
        if (challengerFrame != null) {
            cooldownData.setLastUse(COOLDOWN_TYPE, playerUUID, currentTime);
            sendLocationMessage(player, "The Challenger (in item frame)", "Displayed", 
                challengerFrame.frame.method_24515(), challengerFrame.world.method_27983().method_29177().toString());
            return 1;
        }

        // Give up - send last known wearer without starting the cooldown
        player.method_7353(class_2561.method_43470("§cThe Number Two Headband could not be located anywhere in the world."), false);
        player.method_7353(class_2561.method_43470("§7Last known wearer: §f" + HeadbandOwnershipTracker.getLastKnownWearer()), false);
        // Returns 1 even though nothing was found, while no cooldown has been stored.
        return 1;
    }

    /**
     * Returns true and messages the player while fewer than COOLDOWN_TICKS have passed since the
     * stored use; a player with no stored entry is never on cooldown.
     */
    private static boolean isOnCooldown(class_3222 player, ModCooldownSavedData cooldownData, 
                                       UUID playerUUID, long currentTime) {
        Long lastUse = cooldownData.getLastUse(COOLDOWN_TYPE, playerUUID);
        if (lastUse != null) {
            long timeSinceLastUse = currentTime - lastUse;
            // Any elapsed value below 72000, including a negative one, keeps the cooldown active.
            if (timeSinceLastUse < COOLDOWN_TICKS) {
                // Example: last use 1000 and now 50000 give elapsed 49000 and remaining 23000
                // ticks, which prints 19m (23000 / 1200) and 10s (remainder 200 / 20).
                long remainingTicks = COOLDOWN_TICKS - timeSinceLastUse;
                int remainingMinutes = (int)(remainingTicks / 1200); // 1200 ticks per minute
                int remainingSeconds = (int)((remainingTicks % 1200) / 20);
                player.method_7353(class_2561.method_43470("§cCommand on cooldown! Time remaining: " + 
                    remainingMinutes + "m " + remainingSeconds + "s"), false);
                return true;
            }
        }
        return false;
    }

    /**
     * Scans each player in the server's player list and returns the first whose
     * class_1304.field_6169 slot holds exactly this item, compared by item identity; null when
     * none does.
     */
    private static class_3222 findPlayerWearingItem(MinecraftServer server, net.minecraft.class_1792 item) {
        for (class_3222 player : server.method_3760().method_14571()) {
            class_1799 helmet = player.method_6118(class_1304.field_6169);
            if (helmet.method_7909() == item) {
                return player;
            }
        }
        return null;
    }

    private static class_3222 findPlayerWithItemInInventory(MinecraftServer server, 
                                                            net.minecraft.class_1792 item) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Visits every slot index from 0 to method_5439() - 1; the first matching stack in any
            // slot returns its owner.
            for (int i = 0; i < player.method_31548().method_5439(); i++) {
                net.minecraft.class_1799 stack = player.method_31548().method_5438(i);
                if (stack.method_7909() == item) {
                    return player;
                }
            }
        }
        return null;
    }

    /**
     * Within each world, regular frames are scanned before glow frames, and worlds are visited in
     * server.method_3738() order; the first frame whose method_6940 stack is the item wins.
     */
    private static ItemFrameResult findItemInItemFrames(MinecraftServer server, net.minecraft.class_1792 item) {
        for (class_3218 world : server.method_3738()) {
            // Check regular item frames
            for (class_1533 frame : world.method_18198(class_1299.field_6043, 
                entity -> true)) {
                if (frame.method_6940().method_7909() == item) {
                    return new ItemFrameResult(frame, world);
                }
            }
            // Check glow item frames
            for (class_5915 glowFrame : world.method_18198(class_1299.field_28401, 
                entity -> true)) {
                if (glowFrame.method_6940().method_7909() == item) {
                    // A class_5915 fits in ItemFrameResult because it is a subtype of class_1533,
                    // so the caller treats both frame kinds alike.
                    return new ItemFrameResult(glowFrame, world);
                }
            }
        }
        return null;
    }

    /**
     * The item test sits in the entity query's predicate, so the loop body runs at most once: it
     * returns the first match from the first world that has one.
     */
    private static DroppedItemResult findDroppedItem(MinecraftServer server, net.minecraft.class_1792 item) {
        for (class_3218 world : server.method_3738()) {
            for (class_1542 itemEntity : world.method_18198(class_1299.field_6052, 
                entity -> entity.method_6983().method_7909() == item)) {
                return new DroppedItemResult(itemEntity, world);
            }
        }
        return null;
    }

    /**
     * Builds one chat message with the label line, the x, y, z line and the dimension line
     * separated by newlines; the § codes colour each part.
     */
    private static void sendLocationMessage(class_3222 player, String label, String detail, 
                                          class_2338 pos, String dimension) {
        player.method_7353(class_2561.method_43470(
            String.format("§6%s: §f%s\n§6Location: §f%d, %d, %d\n§6Dimension: §f%s",
                label, detail, pos.method_10263(), pos.method_10264(), pos.method_10260(), dimension)
        ), false);
    }

    private static int executeResetCooldowns(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // Reset all cooldowns for all items
        int locateCount = resetCooldowns(source.method_9211());
        int chimeCount = CursedChimeItem.resetCooldowns(source.method_9211());
        int tempusCount = TempusPluviaItem.resetCooldowns(source.method_9211());
        int tempestCount = NeptunesTempestItem.resetCooldowns(source.method_9211());
        
        // The other resets take the server, but NeptunesWrathItem resets one world at a time, so
        // its count is summed over every world.
        int neptuneCount = 0;
        for (class_3218 world : source.method_9211().method_3738()) {
            neptuneCount += NeptunesWrathItem.resetCooldowns(world);
        }
        
        final int totalReset = locateCount + chimeCount + tempusCount + neptuneCount + tempestCount;
        // neptuneCount changes inside the loop, so the feedback lambda needs this effectively
        // final copy.
        final int finalNeptuneCount = neptuneCount;
        
        source.method_9226(() -> {
            return class_2561.method_43470("§aReset " + totalReset + " cooldown(s) across all items:");
        }, true);
        source.method_9226(() -> class_2561.method_43470("§7- /locate numbertwo: " + locateCount), true);
        source.method_9226(() -> class_2561.method_43470("§7- Cursed Chime: " + chimeCount), true);
        source.method_9226(() -> class_2561.method_43470("§7- Tempus Pluvia: " + tempusCount), true);
        source.method_9226(() -> class_2561.method_43470("§7- Neptune's Wrath: " + finalNeptuneCount), true);
        source.method_9226(() -> class_2561.method_43470("§7- Neptune's Tempest: " + tempestCount), true);
        
        // The command result is the combined count across all five cooldown types.
        return totalReset;
    }
    
    /**
     * Public API to reset cooldowns for the locate command
     * @param server The Minecraft server instance
     * @return Number of cooldowns reset
     */
    public static int resetCooldowns(MinecraftServer server) {
        // Clears the entries of every player under COOLDOWN_TYPE; the returned count is whatever
        // clearType reports and feeds the reset summary.
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        return cooldownData.clearType(COOLDOWN_TYPE);
    }
    
    /**
     * The count is taken first, so it reports what was stored before the clear calls run.
     */
    private static int executeClearDomains(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        
        // Count domains before clearing
        int totalCleared = 0;
        for (class_3218 world : source.method_9211().method_3738()) {
            DomainCoordinatesSavedData savedData = DomainCoordinatesSavedData.get(world);
            // Each world's saved data maps to lists of positions; the total is the sum of all list
            // sizes, so a position listed twice counts twice.
            for (List<class_2338> domainList : savedData.getAllDomains().values()) {
                totalCleared += domainList.size();
            }
        }
        
        // Clear all domains from memory
        NeptunesDomainBlock.clearAllDomains();
        
        // Clear all persistent data in all worlds
        for (class_3218 world : source.method_9211().method_3738()) {
            // clearAllDomains runs once for all worlds, while persistent data is cleared per
            // world, so every world is visited even if it has no saved domains.
            NeptunesDomainBlock.clearPersistentData(world);
        }
        
        // Copied into a final local because totalCleared is reassigned in the loop and the
        // feedback lambda can only capture effectively final values.
        final int finalTotalCleared = totalCleared;
        source.method_9226(() -> {
            return class_2561.method_43470("§aCleared " + finalTotalCleared + " Neptune's Domain coordinate(s) from all worlds.");
        }, true);
        
        return totalCleared;
    }
}
