/*
 * Registers a Brigadier command tree rooted at "sacredplus" and turns each subcommand into calls
 * on PlayerStatsTracker or HeadbandKillTracker, then reports the outcome to the command source.
 * Every player-targeted handler follows the same path: it reads "username" (and usually "amount"),
 * turns the name into a PlayerResolution through resolvePlayer, and then either loops over every
 * UUID returned by PlayerStatsTracker.getAllStats or acts on the one resolved UUID. A null
 * resolution means an error message was already sent, so the handler returns 0. Otherwise it
 * returns 1 for a single player, or the number of UUIDs it looped over for "all". Ranks and the
 * worth leaderboard are rebuilt from the stored stats on each call. The class keeps no state of
 * its own, and register must be called before the tree can be added.
 */
package net.weltara.sacredplus.command;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Command system for SacredPlus
 * Provides commands for viewing stats and managing player points
 */
public class SacredPlusCommand {

    /**
     * Only subscribes a listener; the tree itself is built later, when
     * CommandRegistrationCallback.EVENT fires and hands over a dispatcher. Each call to this
     * method subscribes one more listener, so it is meant to be called once during setup.
     */
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            registerCommands(dispatcher, registryAccess, environment);
        });
    }

    /**
     * Builds the whole tree in one dispatcher.register call, with literals from
     * class_2170.method_9247 and typed arguments from class_2170.method_9244. A requires predicate
     * on a node also covers everything below it. That is why "points", "killstreak", "deathstreak"
     * and "numberoneheartgain" are gated once at the top, while "stats" and "playerworth" gate
     * only some children. The argument names "username" and "amount" must match the strings the
     * handlers pass to StringArgumentType.getString and IntegerArgumentType.getInteger. Otherwise
     * reading the argument throws at run time.
     */
    private static void registerCommands(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            net.minecraft.class_2170.class_5364 environment) {

        // StringArgumentType.word() takes one unquoted token, which fits "me", "all" and plain
        // player names. Under "stats", a bare username runs executeStats for anyone, and only the
        // trailing "reset" literal needs method_9259(4). Every "amount" below uses
        // IntegerArgumentType.integer() with no bounds, so zero and negative values reach the
        // handlers. The exception is numberoneheartgain, whose amount is limited to 0 through
        // HeadbandKillTracker.MAX_EXTRA_HEARTS.
        dispatcher.register(class_2170.method_9247("sacredplus")
                // /sacredplus stats <username | me | all> - Show all stats (executable by all players)
                .then(class_2170.method_9247("stats")
                        .then(class_2170.method_9244("username", StringArgumentType.word())
                                .suggests(SacredPlusCommand::suggestPlayers)
                                .executes(SacredPlusCommand::executeStats)
                                // /sacredplus stats <username> reset - Reset player stats (admin only, level 4)
                                .then(class_2170.method_9247("reset")
                                        .requires(source -> source.method_9259(4))
                                        .executes(SacredPlusCommand::executeStatsReset))))
                
                // /sacredplus points (admin only, level 4)
                .then(class_2170.method_9247("points")
                        .requires(source -> source.method_9259(4))
                        // /sacredplus points add <username | me | all> <amount>
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePointsAdd))))
                        // /sacredplus points remove <username | me | all> <amount>
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePointsRemove))))
                        // /sacredplus points set <username | me | all> <amount>
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePointsSet)))))
                
                // /sacredplus playerworth list (available to all players)
                .then(class_2170.method_9247("playerworth")
                        .then(class_2170.method_9247("list")
                                .executes(SacredPlusCommand::executePlayerWorthList))
                
                        // /sacredplus playerworth add <username | me | all> <amount> (admin only)
                        .then(class_2170.method_9247("add")
                                .requires(source -> source.method_9259(4))
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePlayerWorthAdd))))
                        // /sacredplus playerworth remove <username | me | all> <amount>
                        .then(class_2170.method_9247("remove")
                                .requires(source -> source.method_9259(4))
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePlayerWorthRemove))))
                        // /sacredplus playerworth set <username | me | all> <amount>
                        .then(class_2170.method_9247("set")
                                .requires(source -> source.method_9259(4))
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executePlayerWorthSet)))))
                
                // /sacredplus killstreak (admin only, level 4)
                .then(class_2170.method_9247("killstreak")
                        .requires(source -> source.method_9259(4))
                        // /sacredplus killstreak add <username | me | all> <amount>
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeKillstreakAdd))))
                        // /sacredplus killstreak remove <username | me | all> <amount>
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeKillstreakRemove))))
                        // /sacredplus killstreak set <username | me | all> <amount>
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeKillstreakSet)))))
                
                // /sacredplus deathstreak (admin only, level 4)
                .then(class_2170.method_9247("deathstreak")
                        .requires(source -> source.method_9259(4))
                        // /sacredplus deathstreak add <username | me | all> <amount>
                        .then(class_2170.method_9247("add")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeDeathstreakAdd))))
                        // /sacredplus deathstreak remove <username | me | all> <amount>
                        .then(class_2170.method_9247("remove")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeDeathstreakRemove))))
                        // /sacredplus deathstreak set <username | me | all> <amount>
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("username", StringArgumentType.word())
                                        .suggests(SacredPlusCommand::suggestPlayers)
                                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer())
                                                .executes(SacredPlusCommand::executeDeathstreakSet)))))
                
                // /sacredplus numberoneheartgain set <amount> (admin only, level 4) - sets total extra hearts
                .then(class_2170.method_9247("numberoneheartgain")
                        .requires(source -> source.method_9259(4))
                        .then(class_2170.method_9247("set")
                                .then(class_2170.method_9244("amount", IntegerArgumentType.integer(0, HeadbandKillTracker.MAX_EXTRA_HEARTS))
                                        .executes(SacredPlusCommand::executeNumberOneHeartGainSet)))
                        // /sacredplus numberoneheartgain reset (admin only, level 4)
                        .then(class_2170.method_9247("reset")
                                .executes(SacredPlusCommand::executeNumberOneHeartGainReset))));
    }

    /**
     * Suggests online player names when typing command
     */
    private static CompletableFuture<Suggestions> suggestPlayers(
            CommandContext<class_2168> context,
            SuggestionsBuilder builder) {
        class_2168 source = context.getSource();
        // Suggests only players currently in the server's player list. Offline players that
        // resolvePlayer could still find through the user cache are therefore not offered.
        List<String> playerNames = source.method_9211().method_3760()
                .method_14571().stream()
                .map(player -> player.method_5477().getString())
                .collect(Collectors.toList());
        // Add special suggestions
        playerNames.add("all");
        // The two keywords are appended after the online names and are offered wherever this
        // provider is attached. That includes sources that are not players, for which
        // resolvePlayer later rejects "me".
        playerNames.add("me");
        // No filtering by the typed text happens here. The full list goes with the builder to
        // class_2172.method_9265, and buildFuture returns whatever suggestions the builder then
        // holds.
        class_2172.method_9265(playerNames, builder);
        return builder.buildFuture();
    }

    /**
     * Helper class to hold resolved player information
     */
    private static class PlayerResolution {
        /**
         * For the "all" case this and displayName are null and isAll is true, so handlers test
         * isAll before touching either field.
         */
        UUID playerUUID;
        String displayName;
        boolean isAll;

        PlayerResolution(UUID playerUUID, String displayName, boolean isAll) {
            this.playerUUID = playerUUID;
            this.displayName = displayName;
            this.isAll = isAll;
        }
    }

    /**
     * Resolve player from username, "me", or "all" keyword
     */
    private static PlayerResolution resolvePlayer(class_2168 source, String username) {
        // Keywords are compared case-insensitively and before any name lookup, so "ME" or "All"
        // act as keywords. A player literally named "me" or "all" can never be targeted by name.
        // Every failure path sends its own error and returns null, and callers then return 0
        // without adding a second message.
        if (username.equalsIgnoreCase("me")) {
            // "me" needs the source's entity from method_9228 to be a class_3222. A console or
            // other non-player source falls to the error branch.
            if (source.method_9228() instanceof class_3222 player) {
                return new PlayerResolution(player.method_5667(), player.method_5477().getString(), false);
            } else {
                source.method_9213(class_2561.method_43470("§c'me' can only be used by players."));
                return null;
            }
        } else if (username.equalsIgnoreCase("all")) {
            // Carries no UUID or name. Each caller expands "all" itself by iterating over
            // PlayerStatsTracker.getAllStats.
            return new PlayerResolution(null, null, true);
        } else {
            // Try to find the player online first
            class_3222 targetPlayer = source.method_9211().method_3760().method_14566(username);
            UUID playerUUID;
            String displayName;
            
            if (targetPlayer != null) {
                // Player is online
                playerUUID = targetPlayer.method_5667();
                displayName = targetPlayer.method_5477().getString();
            } else {
                // Player is offline, try user cache
                class_3312 userCache = source.method_9211().method_3793();
                if (userCache == null) {
                    source.method_9213(class_2561.method_43470("§cUser cache not available. Player must be online."));
                    return null;
                }
                
                // An empty Optional becomes null, so one check covers a name the cache has never
                // seen.
                GameProfile profile = userCache.method_14515(username).orElse(null);
                if (profile == null) {
                    source.method_9213(class_2561.method_43470("§cPlayer '" + username + "' not found in user cache."));
                    return null;
                }
                // The cached profile's UUID and name are used as stored. This lets every command
                // here read or change the stats of players who are not connected.
                playerUUID = profile.getId();
                displayName = profile.getName();
            }
            
            return new PlayerResolution(playerUUID, displayName, false);
        }
    }

    // ========== Stats Commands ==========

    private static int executeStats(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");

        // A null result means resolvePlayer already told the source why, so 0 is returned with no
        // further output.
        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        // The "all" view prints one summary line per UUID in getAllStats. The single-player view
        // prints the full breakdown below.
        if (resolution.isAll) {
            // Show stats for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            source.method_9226(() -> class_2561.method_43470("§6=== Stats for All Players ==="), false);
            source.method_9226(() -> class_2561.method_43470("§eTotal Players: §f" + allStats.size()), false);
            for (Map.Entry<UUID, PlayerStats> entry : allStats.entrySet()) {
                PlayerStats stats = entry.getValue();
                // calculateRank rebuilds and sorts the full points list for each row. Tied players
                // therefore show the same rank, e.g. two players sharing the top score both show
                // "1st".
                String rank = calculateRank(entry.getKey(), stats.getPoints(), source.method_9211());
                // Try to get player name, fallback to shortened UUID
                String playerName = source.method_9211().method_3760()
                        .method_14571().stream()
                        .filter(p -> p.method_5667().equals(entry.getKey()))
                        .map(p -> p.method_5477().getString())
                        .findFirst()
                        .orElse("Unknown (" + entry.getKey().toString().substring(0, 8) + "...)");
                // Read-only listings pass false as the second argument of method_9226, while every
                // data-changing handler in this class passes true.
                source.method_9226(() -> class_2561.method_43470("§7- " + playerName + ": §f" + stats.getPoints() + " pts (Rank: " + rank + ")"), false);
            }
        } else {
            // Show stats for specific player
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            // Total deaths is the sum of the three causes tracked separately, e.g. 2 to players, 1
            // self and 4 environment give 7.
            int totalDeaths = stats.getDeathsToPlayer() + stats.getDeathsToSelf() + stats.getDeathsToEnvironment();
            
            // Get survival streak in hours
            double latestSurvivalHours = stats.getSurvivalStreak() / 72000.0; // ticks to hours
            double longestSurvivalHours = stats.getLongestSurvivalStreak() / 72000.0; // ticks to hours
            // Total survival time comes from its own PlayerStatsTracker call rather than from the
            // PlayerStats object fetched above.
            double totalHoursSurvived = PlayerStatsTracker.getSurvivalTimeTicks(source.method_9211(), resolution.playerUUID) / 72000.0; // ticks to hours
            
            // Calculate rank on the fly
            String rank = calculateRank(resolution.playerUUID, stats.getPoints(), source.method_9211());
            source.method_9226(() -> class_2561.method_43470("§6=== Stats for " + resolution.displayName + " ==="), false);
            source.method_9226(() -> class_2561.method_43470("§eRANK: §f" + rank), false);
            source.method_9226(() -> class_2561.method_43470("§ePoints: §f" + stats.getPoints()), false);
            source.method_9226(() -> class_2561.method_43470("§ePlayer Worth: §f" + stats.getPlayerWorth()), false);
            source.method_9226(() -> class_2561.method_43470("§ePlayer Kills: §f" + stats.getPlayerKills()), false);
            source.method_9226(() -> class_2561.method_43470("§ePlayer Kill Streak: §f" + stats.getPlayerKillStreak()), false);
            source.method_9226(() -> class_2561.method_43470("§ePlayer Deaths: §f" + stats.getDeathsToPlayer()), false);
            source.method_9226(() -> class_2561.method_43470("§ePVE Deaths: §f" + stats.getDeathsToEnvironment()), false);
            source.method_9226(() -> class_2561.method_43470("§eSelf Deaths: §f" + stats.getDeathsToSelf()), false);
            source.method_9226(() -> class_2561.method_43470("§eTotal Deaths: §f" + totalDeaths), false);
            source.method_9226(() -> class_2561.method_43470("§eDeath Streak: §f" + stats.getOwnDeathStreak()), false);
            // %.2f rounds to two decimals in the JVM's default locale, so some servers print a
            // comma as the decimal separator.
            source.method_9226(() -> class_2561.method_43470("§eLatest Survival Streak: §f" + String.format("%.2f", latestSurvivalHours) + " hours"), false);
            source.method_9226(() -> class_2561.method_43470("§eLongest Survival Streak Yet: §f" + String.format("%.2f", longestSurvivalHours) + " hours"), false);
            source.method_9226(() -> class_2561.method_43470("§eTotal Hours Survived: §f" + String.format("%.2f", totalHoursSurvived)), false);
        }
        // Returns 1 in both branches, whatever number of rows was printed.
        return 1;
    }

    private static int executeStatsReset(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");

        // Only reachable through the "reset" literal, whose node requires method_9259(4).
        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Reset stats for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            // Resets every UUID present in getAllStats, online or not. With 12 stored players the
            // loop runs 12 times even if nobody is connected.
            for (UUID playerUUID : allStats.keySet()) {
                PlayerStatsTracker.resetStats(source.method_9211(), playerUUID);
                totalAffected++;
            }
            // A lambda may capture only effectively final locals, and the counter changes inside
            // the loop, so it is copied first.
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aReset stats for " + finalTotalAffected + " player(s)."), true);
            // The command result is the affected count. As a result, "all" with no stored stats
            // returns 0, the same value used for failure.
            return totalAffected;
        } else {
            // Reset stats for specific player
            PlayerStatsTracker.resetStats(source.method_9211(), resolution.playerUUID);
            // Resets only the resolved UUID. The name shown is the one resolvePlayer found, not
            // the typed argument.
            source.method_9226(() -> class_2561.method_43470("§aReset stats for " + resolution.displayName + "."), true);
            return 1;
        }
    }

    // ========== Points Commands ==========

    private static int executePointsAdd(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        // Any int is accepted here, so adding a negative amount lowers the total and adding 0
        // leaves it as it was.
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Add points to all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            // Applies the same delta to every stored UUID. Players with no entry in getAllStats
            // are left untouched.
            for (UUID playerUUID : allStats.keySet()) {
                PlayerStatsTracker.addPoints(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            // The message reports the requested amount and the player count, not per-player
            // totals.
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " points to " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Add points to specific player
            PlayerStatsTracker.addPoints(source.method_9211(), resolution.playerUUID, amount);
            // Stats are read back after the change, so the message shows the total as
            // PlayerStatsTracker stored it rather than a value computed here.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " points to " + resolution.displayName + ". New total: " + stats.getPoints()), true);
            return 1;
        }
    }

    private static int executePointsRemove(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Remove points from all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Removal reuses addPoints with the amount negated. "remove all 5" calls
                // addPoints(..., -5) for each UUID, so a negative amount ends up adding points.
                PlayerStatsTracker.addPoints(source.method_9211(), playerUUID, -amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " points from " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Remove points from specific player
            PlayerStatsTracker.addPoints(source.method_9211(), resolution.playerUUID, -amount);
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " points from " + resolution.displayName + ". New total: " + stats.getPoints()), true);
            return 1;
        }
    }

    private static int executePointsSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Set points for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Writes the same absolute value for every stored UUID, replacing whatever each
                // one had.
                PlayerStatsTracker.setPoints(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aSet points to " + amount + " for " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Set points for specific player
            PlayerStatsTracker.setPoints(source.method_9211(), resolution.playerUUID, amount);
            // Echoes the requested amount rather than reading the value back, unlike the add and
            // remove handlers.
            source.method_9226(() -> class_2561.method_43470("§aSet " + resolution.displayName + "'s points to " + amount), true);
            return 1;
        }
    }

    // ========== Player Worth Commands ==========

    private static int executePlayerWorthAdd(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        // Worth amounts are unbounded like point amounts, so negative values pass through to
        // addPlayerWorth and setPlayerWorth.
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Add player worth to all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Adds the same worth delta to every stored UUID. The return value counts those
                // UUIDs.
                PlayerStatsTracker.addPlayerWorth(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " player worth to " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Add player worth to specific player
            PlayerStatsTracker.addPlayerWorth(source.method_9211(), resolution.playerUUID, amount);
            // Reads worth back after the change so the message reports the stored total.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " player worth to " + resolution.displayName + ". New total: " + stats.getPlayerWorth()), true);
            return 1;
        }
    }

    private static int executePlayerWorthRemove(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Remove player worth from all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Removal is addPlayerWorth with the amount negated, the same pattern the points
                // commands use.
                PlayerStatsTracker.addPlayerWorth(source.method_9211(), playerUUID, -amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " player worth from " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Remove player worth from specific player
            PlayerStatsTracker.addPlayerWorth(source.method_9211(), resolution.playerUUID, -amount);
            // The total shown comes from a fresh getStats call made after the change.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " player worth from " + resolution.displayName + ". New total: " + stats.getPlayerWorth()), true);
            return 1;
        }
    }

    private static int executePlayerWorthSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Set player worth for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Overwrites worth with one absolute value for every stored UUID.
                PlayerStatsTracker.setPlayerWorth(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aSet player worth to " + amount + " for " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Set player worth for specific player
            PlayerStatsTracker.setPlayerWorth(source.method_9211(), resolution.playerUUID, amount);
            // Reports the requested amount, not a value read back from storage.
            source.method_9226(() -> class_2561.method_43470("§aSet " + resolution.displayName + "'s player worth to " + amount), true);
            return 1;
        }
    }

    /**
     * Display leaderboard of all players sorted by player worth
     */
    private static int executePlayerWorthList(CommandContext<class_2168> context) {
        // This handler's node carries no requires check, so any source may list the leaderboard.
        class_2168 source = context.getSource();
        MinecraftServer server = source.method_9211();
        
        // Get all player stats
        Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(server);
        
        // Create a list of (playerName, playerWorth) pairs
        List<Map.Entry<String, Integer>> worthList = new ArrayList<>();
        // Builds one (name, worth) pair per stored UUID. The name is resolved in three steps:
        // online player, then the user cache by UUID through method_3793().method_14512, then a
        // shortened UUID.
        for (Map.Entry<UUID, PlayerStats> entry : allStats.entrySet()) {
            UUID playerUUID = entry.getKey();
            PlayerStats stats = entry.getValue();
            
            // Try to get player name from online players first
            String playerName = server.method_3760().method_14571().stream()
                    .filter(p -> p.method_5667().equals(playerUUID))
                    .map(p -> p.method_5477().getString())
                    .findFirst()
                    .orElse(null);
            
            // If not online, try to get from user cache
            if (playerName == null) {
                GameProfile profile = server.method_3793().method_14512(playerUUID).orElse(null);
                if (profile != null) {
                    playerName = profile.getName();
                } else {
                    // Final fallback: use shortened UUID
                    playerName = "Unknown (" + playerUUID.toString().substring(0, 8) + "...)";
                }
            }
            
            // Map.entry rejects a null key or value. playerName is non-null here because every
            // branch above assigns a string.
            worthList.add(java.util.Map.entry(playerName, stats.getPlayerWorth()));
        }
        
        // Sort by player worth (descending)
        worthList.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        
        // Display leaderboard
        source.method_9226(() -> class_2561.method_43470("§6=== Player Worth Leaderboard ==="), false);
        // The count is the number of stored entries, online or not.
        source.method_9226(() -> class_2561.method_43470("§eTotal Players: §f" + worthList.size()), false);
        
        // Positions are numbered 1, 2, 3 and so on in sorted order, so tied worths get different
        // numbers. For example, worths 40, 40, 10 print as 1., 2., 3. This differs from
        // calculateRank, where ties share a rank.
        int rank = 1;
        for (Map.Entry<String, Integer> entry : worthList) {
            // The lambda needs an effectively final copy, because rank is incremented after each
            // row.
            int currentRank = rank;
            String name = entry.getKey();
            int worth = entry.getValue();
            source.method_9226(() -> class_2561.method_43470("§f" + currentRank + ". §e" + name + " §f- §a" + worth), false);
            rank++;
        }
        
        // Returns 1 even when no stats are stored and only the header lines are printed.
        return 1;
    }

    /**
     * Calculate rank based on points (1st: highest, last: lowest, ties = same rank)
     */
    private static String calculateRank(UUID playerUUID, int playerPoints, MinecraftServer server) {
        // Ranks against every stored UUID, including offline players, so a rank can change without
        // anyone online scoring.
        Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(server);
        
        // Create a list of (UUID, points) pairs and sort by points (descending)
        List<Map.Entry<UUID, Integer>> playerPointsList = new ArrayList<>();
        for (Map.Entry<UUID, PlayerStats> entry : allStats.entrySet()) {
            // Points are copied into new entries, so sorting this list leaves the stats map as it
            // is.
            playerPointsList.add(java.util.Map.entry(entry.getKey(), entry.getValue().getPoints()));
        }
        // Compares boxed Integer values with compareTo, so equal scores compare as equal rather
        // than by reference.
        playerPointsList.sort((a, b) -> b.getValue().compareTo(a.getValue())); // Sort descending
        
        // Find the rank (same points = same rank)
        int position = 0;
        // Example with sorted points 50, 30, 30, 10: at position 2 (a 30) the scan finds position
        // 1 also holds 30 and sets firstTiePosition to 1. It then stops at the 50, so the rank is
        // 2, or "2nd". The 10 at position 3 has no tie and gets "4th".
        for (Map.Entry<UUID, Integer> entry : playerPointsList) {
            // Scanning only backward is enough because the sort leaves equal points next to each
            // other. Every member of a tie group therefore reaches the same first index, whichever
            // member is being checked.
            int firstTiePosition = position;
            // Check if previous player has same points (for tie handling)
            for (int i = position - 1; i >= 0; i--) {
                if (playerPointsList.get(i).getValue().equals(entry.getValue())) {
                    firstTiePosition = i;
                } else {
                    break;
                }
            }
            
            // If this is the player we're looking for, return their rank
            if (entry.getKey().equals(playerUUID)) {
                return getOrdinal(firstTiePosition + 1);
            }
            position++;
        }
        
        // Reached only when the UUID has no entry in getAllStats, including when no stats are
        // stored at all.
        return "Unranked";
    }

    /**
     * Convert number to ordinal (1st, 2nd, 3rd, 4th, etc.)
     */
    private static String getOrdinal(int n) {
        // 11, 12 and 13 take "th" even though they end in 1, 2 and 3, and so do 111 to 113 and so
        // on. Other values follow their last digit, e.g. 21 gives "21st", 22 gives "22nd".
        if (n % 100 >= 11 && n % 100 <= 13) {
            return n + "th";
        }
        // Only the last digit decides here. For example, 102 gives "102nd" and 23 gives "23rd".
        // Values from calculateRank are always at least 1.
        switch (n % 10) {
            case 1: return n + "st";
            case 2: return n + "nd";
            case 3: return n + "rd";
            default: return n + "th";
        }
    }

    // ========== Killstreak Commands ==========

    private static int executeKillstreakAdd(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        // Killstreak amounts are unbounded, so negative adds and sets reach PlayerStatsTracker
        // unchanged.
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Add killstreak to all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Adds the same killstreak delta to every stored UUID. The count is returned as
                // the command result.
                PlayerStatsTracker.addPlayerKillStreak(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " killstreak to " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Add killstreak to specific player
            PlayerStatsTracker.addPlayerKillStreak(source.method_9211(), resolution.playerUUID, amount);
            // Read back after the change, so the message shows the killstreak as stored.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " killstreak to " + resolution.displayName + ". New total: " + stats.getPlayerKillStreak()), true);
            return 1;
        }
    }

    private static int executeKillstreakRemove(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Remove killstreak from all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Removal reuses addPlayerKillStreak with the negated amount. For example,
                // removing 3 passes -3.
                PlayerStatsTracker.addPlayerKillStreak(source.method_9211(), playerUUID, -amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " killstreak from " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Remove killstreak from specific player
            PlayerStatsTracker.addPlayerKillStreak(source.method_9211(), resolution.playerUUID, -amount);
            // The new total is read back after the change for the message.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " killstreak from " + resolution.displayName + ". New total: " + stats.getPlayerKillStreak()), true);
            return 1;
        }
    }

    private static int executeKillstreakSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Set killstreak for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Overwrites the killstreak with one value for every stored UUID.
                PlayerStatsTracker.setPlayerKillStreak(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aSet killstreak to " + amount + " for " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Set killstreak for specific player
            PlayerStatsTracker.setPlayerKillStreak(source.method_9211(), resolution.playerUUID, amount);
            // Echoes the requested amount without reading it back.
            source.method_9226(() -> class_2561.method_43470("§aSet " + resolution.displayName + "'s killstreak to " + amount), true);
            return 1;
        }
    }

    // ========== Deathstreak Commands ==========

    private static int executeDeathstreakAdd(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        // Deathstreak handlers mirror the killstreak ones but call the OwnDeathStreak methods of
        // PlayerStatsTracker.
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Add deathstreak to all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Adds the same deathstreak delta to every stored UUID.
                PlayerStatsTracker.addOwnDeathStreak(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " deathstreak to " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Add deathstreak to specific player
            PlayerStatsTracker.addOwnDeathStreak(source.method_9211(), resolution.playerUUID, amount);
            // The total is read back with getOwnDeathStreak after the change.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aAdded " + amount + " deathstreak to " + resolution.displayName + ". New total: " + stats.getOwnDeathStreak()), true);
            return 1;
        }
    }

    private static int executeDeathstreakRemove(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Remove deathstreak from all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Removal is addOwnDeathStreak with the negated amount, so a negative amount
                // increases the streak.
                PlayerStatsTracker.addOwnDeathStreak(source.method_9211(), playerUUID, -amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " deathstreak from " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Remove deathstreak from specific player
            PlayerStatsTracker.addOwnDeathStreak(source.method_9211(), resolution.playerUUID, -amount);
            // Read back after the change so the reported total matches storage.
            PlayerStats stats = PlayerStatsTracker.getStats(source.method_9211(), resolution.playerUUID);
            source.method_9226(() -> class_2561.method_43470("§aRemoved " + amount + " deathstreak from " + resolution.displayName + ". New total: " + stats.getOwnDeathStreak()), true);
            return 1;
        }
    }

    private static int executeDeathstreakSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        String username = StringArgumentType.getString(context, "username");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        PlayerResolution resolution = resolvePlayer(source, username);
        if (resolution == null) {
            return 0;
        }

        if (resolution.isAll) {
            // Set deathstreak for all players
            Map<UUID, PlayerStats> allStats = PlayerStatsTracker.getAllStats(source.method_9211());
            int totalAffected = 0;
            for (UUID playerUUID : allStats.keySet()) {
                // Overwrites the deathstreak with one value for every stored UUID.
                PlayerStatsTracker.setOwnDeathStreak(source.method_9211(), playerUUID, amount);
                totalAffected++;
            }
            final int finalTotalAffected = totalAffected;
            source.method_9226(() -> class_2561.method_43470("§aSet deathstreak to " + amount + " for " + finalTotalAffected + " player(s)."), true);
            return totalAffected;
        } else {
            // Set deathstreak for specific player
            PlayerStatsTracker.setOwnDeathStreak(source.method_9211(), resolution.playerUUID, amount);
            // Reports the requested amount rather than a stored read-back.
            source.method_9226(() -> class_2561.method_43470("§aSet " + resolution.displayName + "'s deathstreak to " + amount), true);
            return 1;
        }
    }

    // ========== Number One Heart Gain Commands ==========

    private static int executeNumberOneHeartGainSet(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Brigadier has already rejected values outside 0 through
        // HeadbandKillTracker.MAX_EXTRA_HEARTS for this node, so amount is in that range here. No
        // player argument is involved, because the value lives in HeadbandKillTracker.
        int amount = IntegerArgumentType.getInteger(context, "amount");
        HeadbandKillTracker.setExtraHearts(amount);
        // Reads the value back after setting it, so the message shows what HeadbandKillTracker
        // holds rather than the raw argument.
        int actualHearts = HeadbandKillTracker.getExtraHearts();
        // The kill count is read after the set call, so the message reflects whatever
        // setExtraHearts left it at.
        int killCount = HeadbandKillTracker.getHeadbandKillCount();
        source.method_9226(() -> class_2561.method_43470(
                "§a§l[SacredPlus] §aSet Number One Headband extra hearts to §f" + actualHearts + " §a(kill count: §f" + killCount + "§a)."), true);
        return 1;
    }

    private static int executeNumberOneHeartGainReset(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Unlike the set handler, nothing is read back. The message states 0 for both values
        // directly.
        HeadbandKillTracker.resetExtraHearts();
        source.method_9226(() -> class_2561.method_43470(
                "§a§l[SacredPlus] §aReset Number One Headband extra hearts and kill count to §f0§a."), true);
        return 1;
    }

}
