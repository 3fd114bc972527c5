package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Critical hit counts live only in the static map, so they are lost on restart and never read from
 * WorldSlayerCriticalHitTrackerSavedData.
 */
public class WorldSlayerCriticalHitTracker {
    
    private static final String TRACKER_NAME = "worldslayer_critical_hit_tracker";
    private static final class_2960 TRACKER_ID = class_2960.method_60654(TRACKER_NAME);
    private static final int MAX_ABSORPTION_HEARTS = 5;
    private static final int CRITICAL_HITS_PER_HEART = 4;
    
    private static MinecraftServer server;
    
    // In-memory cache for critical hits per player - not persisted
    private static final Map<UUID, Integer> playerCriticalHits = new HashMap<>();
    
    public static void setServer(MinecraftServer server) {
        WorldSlayerCriticalHitTracker.server = server;
    }

    /**
     * Stores the server reference.
     */
    public static void loadFromDisk(MinecraftServer server) {
        WorldSlayerCriticalHitTracker.server = server;
    }

    private static WorldSlayerCriticalHitTrackerSavedData getSavedData() {
        // Returns null until setServer or loadFromDisk has run.
        if (server == null) return null;
        return WorldSlayerCriticalHitTrackerSavedData.get(server);
    }
    
    /**
     * Adds a critical hit for the given player and updates absorption effects.
     * @param player The player who landed a critical hit
     */
    public static void addCriticalHit(class_3222 player) {
        UUID playerUuid = player.method_5667();
        
        // Get current count and increment, use in-memory cache
        int currentHits = playerCriticalHits.getOrDefault(playerUuid, 0);
        // The count keeps rising past 20, the point where the heart cap is reached; only
        // resetCriticalHits clears it.
        currentHits++;
        playerCriticalHits.put(playerUuid, currentHits);
        
        // Calculate new absorption hearts based on critical hits
        // Every 4 critical hits = 1 heart, max 5 hearts
        int absorptionHearts = currentHits / CRITICAL_HITS_PER_HEART;
        absorptionHearts = Math.min(absorptionHearts, MAX_ABSORPTION_HEARTS);
        
        // Apply or update absorption effect (amplifier is 0-indexed, so subtract 1)
        if (absorptionHearts > 0) {
            // Re-applied on every hit once at least one heart is reached, even when the heart
            // count is unchanged. The amplifier is hearts minus 1, so 5 hearts gives amplifier 4;
            // each level allows two hearts, so the amount is then set to one heart (2.0) per heart.
            player.method_6092(new class_1293(class_1294.field_5898, 999999, absorptionHearts - 1, false, false));
            player.method_6073(absorptionHearts * 2.0F);
        }
    }
    
    /**
     * Resets critical hits for a player.
     * Absorption effects are left untouched.
     * @param player The player whose critical hits should be reset
     */
    public static void resetCriticalHits(class_1657 player) {
        UUID playerUuid = player.method_5667();
        // Removing the entry makes the next hit count from 1 again.
        playerCriticalHits.remove(playerUuid);
    }
    
    /**
     * Gets the current critical hit count for a player.
     * @param player The player to check
     * @return The number of critical hits
     */
    public static int getCriticalHitCount(class_1657 player) {
        UUID playerUuid = player.method_5667();
        return playerCriticalHits.getOrDefault(playerUuid, 0);
    }
    
    /**
     * Checks if the player is holding World Slayer.
     * @param player The player to check
     * @return true if the player is holding World Slayer in their main hand
     */
    public static boolean isHoldingWorldSlayer(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        return mainHand != null && !mainHand.method_7960() && mainHand.method_7909() == ModItems.WORLD_SLAYER;
    }
}
