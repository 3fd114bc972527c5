/*
 * Holds one player's scoring record: points, worth, kill and death counters, three streaks, a set
 * of advancement IDs and survival-time bookkeeping. The increment methods move counters and
 * streaks together. A kill raises the kill streak and ends the own-death streak, while each kind
 * of death ends the kill and survival streaks and raises the own-death streak. The plain setters
 * write a field directly with no such side effects, and reset restores the constructor's defaults
 * while keeping the UUID.
 */
package net.weltara.sacredplus.util;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PlayerStats {
    private final UUID playerUUID;
    private int points; // Player points (default 500)
    private int playerWorth; // Player worth default 150
    private int playerKills; // Number of players killed
    private int deathsToPlayer; // Deaths caused by other players
    private int deathsToSelf; // Self-inflicted deaths
    private int deathsToEnvironment; // Deaths caused by environment/mobs
    private int playerKillStreak; // Current streak of player kills without own deaths
    private int ownDeathStreak; // Current streak of own deaths
    private int survivalStreak; // Current streak of being alive
    private int longestSurvivalStreak; // Longest survival streak ever achieved
    private final Set<String> advancements; // Completed advancement IDs
    private long survivalTimeTicks; // Total time survived in ticks
    private long lastSessionStartTime; // Server tick when the player's current session started
    private int lastMilestoneHour; // Last hour milestone awarded

    public PlayerStats(UUID playerUUID) {
        this.playerUUID = playerUUID;
        // These defaults must stay equal to the values in reset, which restores the same state.
        this.points = 500; // Default starting points
        this.playerWorth = 150;
        this.playerKills = 0;
        this.deathsToPlayer = 0;
        this.deathsToSelf = 0;
        this.deathsToEnvironment = 0;
        this.playerKillStreak = 0;
        this.ownDeathStreak = 0;
        this.survivalStreak = 0;
        this.longestSurvivalStreak = 0;
        this.advancements = new HashSet<>();
        this.survivalTimeTicks = 0L;
        this.lastSessionStartTime = 0L;
        this.lastMilestoneHour = 0;
    }

    // Getters and setters
    public UUID getPlayerUUID() {
        return playerUUID;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void addPoints(int amount) {
        // Points have no lower bound, unlike worth, so a large negative amount leaves them below
        // zero.
        this.points += amount;
    }

    public int getPlayerWorth() {
        return playerWorth;
    }

    public void setPlayerWorth(int playerWorth) {
        // Worth is clamped to zero or more, e.g. setPlayerWorth(-20) stores 0.
        this.playerWorth = Math.max(0, playerWorth);
    }

    public void addPlayerWorth(int amount) {
        // Example: worth 150 plus -200 would be -50 and is stored as 0.
        this.playerWorth = Math.max(0, this.playerWorth + amount);
    }

    public int getPlayerKills() {
        return playerKills;
    }

    public void incrementPlayerKills() {
        // A kill leaves the survival streak untouched; only deaths and resetSurvivalStreak clear
        // it.
        this.playerKills++;
        this.playerKillStreak++;
        this.ownDeathStreak = 0;
    }

    public int getDeathsToPlayer() {
        return deathsToPlayer;
    }

    public void incrementDeathsToPlayer() {
        // The three death methods differ only in which counter they raise. Each clears the kill
        // and survival streaks and extends the own-death streak, while longestSurvivalStreak keeps
        // its value.
        this.deathsToPlayer++;
        this.playerKillStreak = 0;
        this.ownDeathStreak++;
        this.survivalStreak = 0;
    }

    public int getDeathsToSelf() {
        return deathsToSelf;
    }

    public void incrementDeathsToSelf() {
        this.deathsToSelf++;
        this.playerKillStreak = 0;
        this.ownDeathStreak++;
        this.survivalStreak = 0;
    }

    public int getDeathsToEnvironment() {
        return deathsToEnvironment;
    }

    public void incrementDeathsToEnvironment() {
        this.deathsToEnvironment++;
        this.playerKillStreak = 0;
        this.ownDeathStreak++;
        this.survivalStreak = 0;
    }

    public int getPlayerKillStreak() {
        return playerKillStreak;
    }

    public void setPlayerKillStreak(int streak) {
        // Sets the streak with no link to the kill counter; PlayerStatsSavedData.fromNbt relies on
        // this to restore the saved streak after replaying kills.
        this.playerKillStreak = streak;
    }

    public void resetPlayerKillStreak() {
        this.playerKillStreak = 0;
    }

    public int getOwnDeathStreak() {
        return ownDeathStreak;
    }

    public void setOwnDeathStreak(int streak) {
        this.ownDeathStreak = streak;
    }

    public void resetOwnDeathStreak() {
        this.ownDeathStreak = 0;
    }

    public int getSurvivalStreak() {
        return survivalStreak;
    }

    public void incrementSurvivalStreak() {
        // The longest streak only moves upward: with longest 3 and current 3, one call makes both
        // 4, and resetSurvivalStreak then drops the current streak while leaving 4 in place.
        this.survivalStreak++;
        if (this.survivalStreak > this.longestSurvivalStreak) {
            this.longestSurvivalStreak = this.survivalStreak;
        }
    }

    public void resetSurvivalStreak() {
        this.survivalStreak = 0;
    }

    public int getLongestSurvivalStreak() {
        return longestSurvivalStreak;
    }

    public void setLongestSurvivalStreak(int streak) {
        this.longestSurvivalStreak = streak;
    }

    public Set<String> getAdvancements() {
        // Returns a copy, so callers change the set only through addAdvancement and
        // removeAdvancement; adding an ID that is already present changes nothing.
        return new HashSet<>(advancements);
    }

    public boolean hasAdvancement(String advancementId) {
        return advancements.contains(advancementId);
    }

    public void addAdvancement(String advancementId) {
        advancements.add(advancementId);
    }

    public void removeAdvancement(String advancementId) {
        advancements.remove(advancementId);
    }

    public long getSurvivalTimeTicks() {
        return survivalTimeTicks;
    }

    public void setSurvivalTimeTicks(long ticks) {
        this.survivalTimeTicks = ticks;
    }

    public long getLastSessionStartTime() {
        return lastSessionStartTime;
    }

    public void setLastSessionStartTime(long ticks) {
        this.lastSessionStartTime = ticks;
    }

    public int getLastMilestoneHour() {
        return lastMilestoneHour;
    }

    public void setLastMilestoneHour(int hour) {
        this.lastMilestoneHour = hour;
    }

    // Resets all stats to their defaults
    public void reset() {
        this.points = 500;
        this.playerWorth = 150;
        this.playerKills = 0;
        this.deathsToPlayer = 0;
        this.deathsToSelf = 0;
        this.deathsToEnvironment = 0;
        this.playerKillStreak = 0;
        this.ownDeathStreak = 0;
        this.survivalStreak = 0;
        this.longestSurvivalStreak = 0;
        // The set is final, so it is emptied in place rather than replaced.
        this.advancements.clear();
        this.survivalTimeTicks = 0L;
        this.lastSessionStartTime = 0L;
        this.lastMilestoneHour = 0;
    }
}
