package net.weltara.sacredplus.util;

import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Static helpers over PlayerStatsSavedData. Every mutator fetches the stats record, changes it,
 * then calls markDirty, so a new mutator should keep that same order.
 */
public class PlayerStatsTracker {
    
    /**
     * Throws IllegalStateException when method_5682 returns null, so this must only be called for
     * a player attached to a server.
     */
    public static PlayerStats getStats(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server == null) {
            throw new IllegalStateException("Player is not on a server");
        }
        
        PlayerStatsSavedData savedData = PlayerStatsSavedData.get(server);
        return savedData.getOrCreatePlayerStats(player.method_5667());
    }

    /**
     * Needs only a UUID and no player entity, so it works for players who are not online.
     */
    public static PlayerStats getStats(MinecraftServer server, UUID playerUUID) {
        PlayerStatsSavedData savedData = PlayerStatsSavedData.get(server);
        return savedData.getOrCreatePlayerStats(playerUUID);
    }

    public static void recordPlayerKill(class_3222 killer) {
        PlayerStats stats = getStats(killer);
        stats.incrementPlayerKills();
        markDirty(killer);
    }

    public static void recordDeathToPlayer(class_3222 victim) {
        PlayerStats stats = getStats(victim);
        stats.incrementDeathsToPlayer();
        markDirty(victim);
    }

    public static void recordDeathToSelf(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.incrementDeathsToSelf();
        markDirty(player);
    }

    public static void recordDeathToEnvironment(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.incrementDeathsToEnvironment();
        markDirty(player);
    }

    public static void incrementSurvivalStreak(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.incrementSurvivalStreak();
        markDirty(player);
    }

    public static void addAdvancement(class_3222 player, String advancementId) {
        PlayerStats stats = getStats(player);
        stats.addAdvancement(advancementId);
        markDirty(player);
    }

    public static void removeAdvancement(class_3222 player, String advancementId) {
        PlayerStats stats = getStats(player);
        stats.removeAdvancement(advancementId);
        markDirty(player);
    }

    public static void addPoints(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.addPoints(amount);
        markDirty(player);
    }

    public static void addPoints(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.addPoints(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void setPoints(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.setPoints(amount);
        markDirty(player);
    }

    public static void setPoints(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setPoints(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void addPlayerWorth(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.addPlayerWorth(amount);
        markDirty(player);
    }

    public static void addPlayerWorth(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.addPlayerWorth(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void setPlayerWorth(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.setPlayerWorth(amount);
        markDirty(player);
    }

    public static void setPlayerWorth(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setPlayerWorth(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void addPlayerKillStreak(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        // Read-modify-write with no clamping; a negative amount lowers the streak and can take it
        // below zero.
        stats.setPlayerKillStreak(stats.getPlayerKillStreak() + amount);
        markDirty(player);
    }

    public static void addPlayerKillStreak(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setPlayerKillStreak(stats.getPlayerKillStreak() + amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void setPlayerKillStreak(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.setPlayerKillStreak(amount);
        markDirty(player);
    }

    public static void setPlayerKillStreak(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setPlayerKillStreak(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void resetPlayerKillStreak(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.resetPlayerKillStreak();
        markDirty(player);
    }

    public static void addOwnDeathStreak(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.setOwnDeathStreak(stats.getOwnDeathStreak() + amount);
        markDirty(player);
    }

    public static void addOwnDeathStreak(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setOwnDeathStreak(stats.getOwnDeathStreak() + amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void setOwnDeathStreak(class_3222 player, int amount) {
        PlayerStats stats = getStats(player);
        stats.setOwnDeathStreak(amount);
        markDirty(player);
    }

    public static void setOwnDeathStreak(MinecraftServer server, UUID playerUUID, int amount) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.setOwnDeathStreak(amount);
        markDirty(server); // Use server-level markDirty
    }

    public static void resetOwnDeathStreak(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.resetOwnDeathStreak();
        markDirty(player);
    }

    public static void resetSurvivalStreak(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.resetSurvivalStreak();
        markDirty(player);
    }

    /**
     * Unlike getStats, a null server is skipped here instead of throwing.
     */
    private static void markDirty(class_3222 player) {
        MinecraftServer server = player.method_5682();
        if (server != null) {
            PlayerStatsSavedData savedData = PlayerStatsSavedData.get(server);
            savedData.method_80();
        }
    }

    /**
     * The UUID-based overloads use this because they have no player entity to get a server from.
     */
    private static void markDirty(MinecraftServer server) {
        PlayerStatsSavedData savedData = PlayerStatsSavedData.get(server);
        savedData.method_80();
    }

    public static Map<UUID, PlayerStats> getAllStats(MinecraftServer server) {
        PlayerStatsSavedData savedData = PlayerStatsSavedData.get(server);
        return savedData.getAllPlayerStats();
    }

    public static void resetStats(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.reset();
        markDirty(player);
    }

    public static void resetStats(MinecraftServer server, UUID playerUUID) {
        PlayerStats stats = getStats(server, playerUUID);
        stats.reset();
        // A player who is online keeps the survival timer running, started again as on joining.
        class_3222 player = server.method_3760().method_14602(playerUUID);
        if (player != null) {
            startSurvivalTimer(player, server.method_30002().method_8510());
        }
        markDirty(server); // Use server-level markDirty
    }

    // Survival Timer Methods

    /**
     * Starts or resumes the survival timer for a player.
     * 
     * @param player The player
     * @param currentTick The current world tick
     */
    public static void startSurvivalTimer(class_3222 player, long currentTick) {
        PlayerStats stats = getStats(player);
        // A start tick of 0 counts as "stopped" in every check below, so a timer started at tick 0
        // reads as paused. Calling this while the timer already runs replaces the start tick, and
        // the time since the earlier start is not added to the total.
        stats.setLastSessionStartTime(currentTick);
        markDirty(player);
    }

    /**
     * Pauses the survival timer and accumulates the elapsed time.
     * 
     * @param player The player
     * @param currentTick The current world tick
     */
    public static void pauseSurvivalTimer(class_3222 player, long currentTick) {
        PlayerStats stats = getStats(player);
        
        // Only accumulate if timer was running
        if (stats.getLastSessionStartTime() > 0) {
            // Example: started at tick 1000 and paused at tick 73000 adds 72000 ticks, which is
            // one hour.
            long sessionTime = currentTick - stats.getLastSessionStartTime();
            stats.setSurvivalTimeTicks(stats.getSurvivalTimeTicks() + sessionTime);
            // Zero marks the timer as stopped, so a second pause in a row adds nothing.
            stats.setLastSessionStartTime(0);
            markDirty(player);
        }
    }

    /**
     * Resets the survival timer for a player.
     * 
     * @param player The player
     */
    public static void resetSurvivalTimer(class_3222 player) {
        PlayerStats stats = getStats(player);
        stats.setSurvivalTimeTicks(0);
        stats.setLastSessionStartTime(0);
        // Clearing the milestone makes hour rewards start again from hour 1.
        stats.setLastMilestoneHour(0);
        stats.resetSurvivalStreak();
        markDirty(player);
    }

    /**
     * Updates the survival timer and checks for hour milestones.
     * 
     * @param player The player
     * @param currentTick The current world tick
     */
    public static void updateSurvivalTimer(class_3222 player, long currentTick) {
        PlayerStats stats = getStats(player);
        
        // Only update if timer is running
        if (stats.getLastSessionStartTime() > 0) {
            // Only computes the running total; the stored ticks are unchanged until
            // pauseSurvivalTimer. Example: 36000 stored, started at 10000, now 46000 gives 72000,
            // which is 1 hour.
            long totalSurvivalTime = stats.getSurvivalTimeTicks() + (currentTick - stats.getLastSessionStartTime());
            long totalHours = totalSurvivalTime / 72000; // 72000 ticks = 1 hour
            
            // Check if player has reached a new hour milestone
            int currentMilestoneHour = stats.getLastMilestoneHour();
            // lastMilestoneHour is the highest hour already paid, so each hour pays once even
            // though this runs repeatedly. If several hours passed, the loop pays each of them.
            // Example: milestone 1 with 3 total hours pays hours 2 and 3, giving 200 points, 100
            // worth and four chat lines.
            if (totalHours > currentMilestoneHour) {
                String playerName = player.method_5477().getString();
                
                // Award points for each new hour milestone reached
                for (int hour = currentMilestoneHour + 1; hour <= totalHours; hour++) {
                    // Award 100 points per hour survived
                    addPoints(player, 100);
                    // Award 50 player worth per hour survived
                    addPlayerWorth(player, 50);
                    
                    // Update the last milestone reached
                    stats.setLastMilestoneHour(hour);
                    
                    // Log to chat for each hour
                    broadcastStatsMessage(player, "§a§l[SacredPlus] §a" + playerName + " §fgained §e100 Points §ffor surviving an hour");
                    // Both lines go to every online player, not only the one who survived.
                    broadcastStatsMessage(player, "§a§l[SacredPlus] §a" + playerName + " §fgained §a50 Player Worth §ffor surviving an hour");
                }
                
                // Mark dirty to save the updated milestone
                markDirty(player);
            }
        }
    }

    /**
     * Gets the total survival time in ticks for a player.
     * Includes current session if timer is running.
     * 
     * @param player The player
     * @param currentTick The current world tick
     * @return Total survival time in ticks
     */
    public static long getSurvivalTimeTicks(class_3222 player, long currentTick) {
        PlayerStats stats = getStats(player);
        
        // currentTick must come from the same clock as the stored start tick, or the session
        // length is wrong.
        if (stats.getLastSessionStartTime() > 0) {
            // Timer is running, include current session
            return stats.getSurvivalTimeTicks() + (currentTick - stats.getLastSessionStartTime());
        } else {
            // Timer is paused, return accumulated time
            return stats.getSurvivalTimeTicks();
        }
    }

    /**
     * Gets the total survival time in hours for a player.
     * 
     * @param player The player
     * @param currentTick The current world tick
     * @return Total survival time in hours
     */
    public static long getSurvivalTimeHours(class_3222 player, long currentTick) {
        // Integer division truncates; 143999 ticks is still 1 hour.
        return getSurvivalTimeTicks(player, currentTick) / 72000;
    }

    /**
     * Gets the total survival time in ticks for a player from server.
     * Includes current session if timer is running.
     * 
     * @param server The Minecraft server
     * @param playerUUID The player's UUID
     * @return Total survival time in ticks
     */
    public static long getSurvivalTimeTicks(MinecraftServer server, UUID playerUUID) {
        PlayerStats stats = getStats(server, playerUUID);
        
        // This overload has no currentTick, so it reads the tick from the player's world. When
        // method_14602 finds no player, the running session is left out and only the stored total
        // is returned.
        if (stats.getLastSessionStartTime() > 0) {
            // Timer is running, include current session
            // We need to get the current world time
            class_3222 player = server.method_3760().method_14602(playerUUID);
            if (player != null) {
                return stats.getSurvivalTimeTicks() + (player.method_51469().method_8510() - stats.getLastSessionStartTime());
            }
        }
        
        // Timer is paused or player is offline, return accumulated time
        return stats.getSurvivalTimeTicks();
    }

    /**
     * Broadcasts a message to all online players.
     * 
     * @param player The player the stats message is about
     * @param message The message to broadcast
     */
    public static void broadcastStatsMessage(class_3222 player, String message) {
        MinecraftServer server = player.method_5682();
        // Does nothing when the player has no server.
        if (server != null) {
            class_2561 text = class_2561.method_43470(message);
            for (class_3222 onlinePlayer : server.method_3760().method_14571()) {
                onlinePlayer.method_43502(text, false); // false = chat message
            }
        }
    }
}
