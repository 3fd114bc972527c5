/*
 * Shows the top players by points from PlayerStatsTracker as lines of a scoreboard objective.
 * initialize creates the objective once and places it in a display slot. updateLeaderboard clears
 * the lines it wrote last time and writes new ones. trackedHolders carries the holder names
 * written by one update to the next.
 */
package net.weltara.sacredplus.util;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_274;
import net.minecraft.class_2995;
import net.minecraft.class_3222;
import net.minecraft.class_8646;
import net.minecraft.class_9014;
import net.minecraft.class_9015;
import net.minecraft.server.MinecraftServer;

public class LeaderboardManager {
    private static final String OBJECTIVE_NAME = "sacredplus_lb";
    private static final int MAX_ENTRIES = 15;
    private static final Set<String> trackedHolders = new HashSet<>();

    public static void initialize(MinecraftServer server) {
        class_2995 scoreboard = server.method_3845();

        // An objective that already exists, for example one saved with the scoreboard, is left as
        // it is, including its title and display slot.
        if (scoreboard.method_1170(OBJECTIVE_NAME) != null) {
            return;
        }

        class_266 objective = scoreboard.method_1168(
                OBJECTIVE_NAME,
                class_274.field_1468,
                class_2561.method_43470("§6§lServer Points Leaderboard"),
                class_274.class_275.field_1472,
                true,
                null
        );

        scoreboard.method_1158(class_8646.field_45157, objective);
    }

    public static void updateLeaderboard(MinecraftServer server) {
        class_2995 scoreboard = server.method_3845();
        class_266 objective = scoreboard.method_1170(OBJECTIVE_NAME);
        if (objective == null) {
            initialize(server);
            objective = scoreboard.method_1170(OBJECTIVE_NAME);
            if (objective == null) return;
        }

        // Holders written by the previous update are reset, so players who fall out of the top
        // list disappear. The set is kept only in memory, so the scoreboard's own holders join it:
        // lines saved with the objective before a restart are reset too.
        for (class_9015 holder : scoreboard.method_1178()) {
            trackedHolders.add(holder.method_5820());
        }
        for (String holderName : new ArrayList<>(trackedHolders)) {
            class_9015 holder = class_9015.method_55422(holderName);
            scoreboard.method_1155(holder, objective);
        }
        trackedHolders.clear();

        Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(server);

        // Sorts by points, highest first, and keeps at most MAX_ENTRIES. Ties keep the order in
        // which the stats map yields them.
        List<Map.Entry<UUID, PlayerStats>> sorted = allStats.entrySet().stream()
                .sorted((a, b) -> Integer.compare(b.getValue().getPoints(), a.getValue().getPoints()))
                .limit(MAX_ENTRIES)
                .collect(Collectors.toList());

        int position = 0;
        int prevPoints = Integer.MIN_VALUE;
        int currentRank = 0;

        for (Map.Entry<UUID, PlayerStats> entry : sorted) {
            position++;
            int points = entry.getValue().getPoints();

            // Players with equal points share the same rank
            if (points != prevPoints) {
                // A rank is the 1-based position of the first player with that score: points 50,
                // 50, 40 give ranks 1, 1, 3. prevPoints starts at Integer.MIN_VALUE so the first
                // entry gets rank 1.
                currentRank = position;
            }
            prevPoints = points;

            String playerName = resolvePlayerName(server, entry.getKey());
            // A player whose name can't be found gets no line but still uses up a position. The
            // next rank shown then skips a number, and fewer than MAX_ENTRIES lines appear.
            if (playerName == null) continue;

            int playerWorth = entry.getValue().getPlayerWorth();
            // The holder is keyed by a "$"-prefixed name. The score value is the points, while the
            // line text shows rank, name and player worth.
            String internalName = "$" + playerName;

            class_9015 holder = class_9015.method_55422(internalName);
            class_9014 score = scoreboard.method_1180(holder, objective);
            score.method_55410(points);
            score.method_55411(class_2561.method_43470(
                    "§f" + currentRank + ". §a" + playerName + " §7(" + playerWorth + ")"
            ));

            // Recorded so the next update resets this line.
            trackedHolders.add(internalName);
        }
    }

    /**
     * Checks online players first, then the server's cached profile for the UUID. Returns null
     * when neither knows the name.
     */
    private static String resolvePlayerName(MinecraftServer server, UUID uuid) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_5667().equals(uuid)) {
                return player.method_5477().getString();
            }
        }

        Optional<GameProfile> profile = server.method_3793().method_14512(uuid);
        return profile.map(GameProfile::getName).orElse(null);
    }
}
