/*
 * Keeps a PlayerStats record per player UUID and stores all of them as one world saved-data entry.
 * Callers reach the instance through get, then use getOrCreatePlayerStats or getPlayerStats and
 * change the returned PlayerStats directly. method_75 writes each record as a compound in the
 * playerStats list. fromNbt rebuilds the records, replaying counters through the increment methods
 * before restoring the streaks with setters.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class PlayerStatsSavedData extends class_18 {
    private static final String KEY = "sacredplus_player_stats";
    public static final class_18.class_8645<PlayerStatsSavedData> TYPE = new class_18.class_8645<>(
        PlayerStatsSavedData::new,
        PlayerStatsSavedData::fromNbt,
        null
    );

    private final Map<UUID, PlayerStats> playerStatsMap = new HashMap<>();

    public static PlayerStatsSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    public PlayerStats getOrCreatePlayerStats(UUID playerUUID) {
        // A player with no record gets one with the PlayerStats defaults, 500 points and 150
        // worth, stored at once so later calls return the same object.
        return playerStatsMap.computeIfAbsent(playerUUID, PlayerStats::new);
    }

    public PlayerStats getPlayerStats(UUID playerUUID) {
        // Unlike getOrCreatePlayerStats, returns null for an unknown player and adds nothing.
        return playerStatsMap.get(playerUUID);
    }

    public Map<UUID, PlayerStats> getAllPlayerStats() {
        // The map is copied but its PlayerStats values are the same objects, so editing a returned
        // record edits the stored one.
        return new HashMap<>(playerStatsMap);
    }

    @Override
    public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt, net.minecraft.class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();

        for (Map.Entry<UUID, PlayerStats> entry : playerStatsMap.entrySet()) {
            class_2487 statsNbt = new class_2487();
            statsNbt.method_25927("uuid", entry.getKey());

            PlayerStats stats = entry.getValue();
            statsNbt.method_10569("points", stats.getPoints());
            statsNbt.method_10569("playerWorth", stats.getPlayerWorth());
            statsNbt.method_10569("playerKills", stats.getPlayerKills());
            statsNbt.method_10569("deathsToPlayer", stats.getDeathsToPlayer());
            statsNbt.method_10569("deathsToSelf", stats.getDeathsToSelf());
            statsNbt.method_10569("deathsToEnvironment", stats.getDeathsToEnvironment());

            statsNbt.method_10569("playerKillStreak", stats.getPlayerKillStreak());
            statsNbt.method_10569("ownDeathStreak", stats.getOwnDeathStreak());
            statsNbt.method_10569("survivalStreak", stats.getSurvivalStreak());
            statsNbt.method_10569("longestSurvivalStreak", stats.getLongestSurvivalStreak());
            statsNbt.method_10544("survivalTimeTicks", stats.getSurvivalTimeTicks());
            statsNbt.method_10544("lastSessionStartTime", stats.getLastSessionStartTime());
            statsNbt.method_10569("lastMilestoneHour", stats.getLastMilestoneHour());

            // Advancements are written as a list of compounds, each holding one ID under
            // advancement.
            class_2499 advancementsList = new class_2499();
            for (String advancement : stats.getAdvancements()) {
                class_2487 advancementNbt = new class_2487();
                advancementNbt.method_10582("advancement", advancement);
                advancementsList.add(advancementNbt);
            }
            statsNbt.method_10566("advancements", advancementsList);

            list.add(statsNbt);
        }

        nbt.method_10566("playerStats", list);
        return nbt;
    }

    public static PlayerStatsSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        PlayerStatsSavedData data = new PlayerStatsSavedData();
        class_2499 list = nbt.method_10554("playerStats", class_2520.field_33260);

        for (int i = 0; i < list.size(); i++) {
            class_2487 statsNbt = list.method_10602(i);
            UUID playerUUID = statsNbt.method_25926("uuid");

            PlayerStats stats = new PlayerStats(playerUUID);
            stats.setPoints(statsNbt.method_10550("points"));
            // Goes through setPlayerWorth, so a negative stored worth loads as 0.
            stats.setPlayerWorth(statsNbt.method_10550("playerWorth"));
            stats.setSurvivalTimeTicks(statsNbt.method_10537("survivalTimeTicks"));
            stats.setLastSessionStartTime(statsNbt.method_10537("lastSessionStartTime"));
            stats.setLastMilestoneHour(statsNbt.method_10550("lastMilestoneHour"));

            int playerKills = statsNbt.method_10550("playerKills");
            int deathsToPlayer = statsNbt.method_10550("deathsToPlayer");
            int deathsToSelf = statsNbt.method_10550("deathsToSelf");
            int deathsToEnvironment = statsNbt.method_10550("deathsToEnvironment");

            class_2499 advancementsList = statsNbt.method_10554("advancements", class_2520.field_33260);
            for (int j = 0; j < advancementsList.size(); j++) {
                class_2487 advancementNbt = advancementsList.method_10602(j);
                stats.addAdvancement(advancementNbt.method_10558("advancement"));
            }

            // Order matters here. The increment calls also move the streaks, and every death
            // clears the survival streak, so survival is replayed after all deaths and the saved
            // streak values are written afterwards with setters. Example: kills 2, deathsToSelf 1,
            // survivalStreak 3, longest 5 gives kill streak 2 then 0, and survival 0 then 3 with
            // longest 3. The setters then restore kill streak, own-death streak and longest 5.
            for (int j = 0; j < playerKills; j++) stats.incrementPlayerKills();
            for (int j = 0; j < deathsToPlayer; j++) stats.incrementDeathsToPlayer();
            for (int j = 0; j < deathsToSelf; j++) stats.incrementDeathsToSelf();
            for (int j = 0; j < deathsToEnvironment; j++) stats.incrementDeathsToEnvironment();
            // Replaying also raises longestSurvivalStreak, which is why that value is set only
            // after this loop.
            for (int j = 0; j < statsNbt.method_10550("survivalStreak"); j++) stats.incrementSurvivalStreak();

            stats.setPlayerKillStreak(statsNbt.method_10550("playerKillStreak"));
            stats.setOwnDeathStreak(statsNbt.method_10550("ownDeathStreak"));
            // Set last so that the replay above cannot leave any value other than the saved one.
            stats.setLongestSurvivalStreak(statsNbt.method_10550("longestSurvivalStreak"));

            data.playerStatsMap.put(playerUUID, stats);
        }

        return data;
    }
}
