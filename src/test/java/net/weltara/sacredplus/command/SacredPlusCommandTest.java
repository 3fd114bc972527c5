/*
 * Drives the /sacredplus command tree on a live test server and checks the exact chat lines each
 * call returns and the stored PlayerStats afterwards. Each test gets a fresh server in its own
 * temporary folder, with Alice at permission level 4, Bob left at his starting level and Carol
 * known to the server but offline, so operator, non-operator and offline cases sit side by side.
 * run and console clear the captured output before executing, and stats reads a record by UUID
 * through PlayerStatsTracker, which works for offline players too.
 */
package net.weltara.sacredplus.command;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.suggestion.Suggestion;
import host.Start;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SacredPlusCommandTest {
    @TempDir Path dir;
    MinecraftServer server;
    class_3222 alice, bob;

    /** Alice (op) and Bob online; Carol joined once and left. */
    @BeforeEach
    void start() throws Exception {
        server = Start.startServer(dir.toFile());
        alice = server.method_3760().join("Alice");
        // Level 4 makes Alice the operator; Bob's level is never raised, so the tests use him to
        // show that op-only subcommands leave values untouched.
        alice.permissionLevel = 4;
        bob = server.method_3760().join("Bob");
        // Carol joins and is removed at once, so she has a stats record and a cached name but is
        // not online.
        server.method_3760().remove(server.method_3760().join("Carol"));
    }

    /** Runs the line as the player; returns what they were told meanwhile. */
    List<String> run(class_3222 p, String line) {
        // The returned list is the player's own live list, so the next run for the same player
        // clears it; read it before issuing another command.
        p.messages.clear();
        Start.run(server, p, line);
        return p.messages;
    }

    List<String> console(String line) {
        server.consoleMessages.clear();
        // Console lines carry no leading slash, unlike the lines given to run.
        server.method_3734().method_44252(server.method_3739(), line);
        return server.consoleMessages;
    }

    PlayerStats stats(class_3222 p) { return PlayerStatsTracker.getStats(server, p.method_5667()); }

    @Test
    void statsShowsRankForNamesMeAndAllWithErrors() {
        List<String> carol = run(bob, "/sacredplus stats carol");
        // Every fresh player sits at 500 points, so all three tie and Carol's rank is 1st; index
        // 13 of her output reports 0.00 hours survived.
        assertEquals(List.of("§6=== Stats for Carol ===", "§eRANK: §f1st", "§ePoints: §f500", "§ePlayer Worth: §f150"), carol.subList(0, 4));
        assertEquals("§eTotal Hours Survived: §f0.00", carol.get(13));
        assertEquals("§6=== Stats for Bob ===", run(bob, "/sacredplus stats me").get(0));
        assertEquals(List.of("§cPlayer 'Nobody' not found in user cache."), run(bob, "/sacredplus stats Nobody"));
        assertEquals(List.of("§c'me' can only be used by players."), console("sacredplus stats me"));
        List<String> all = console("sacredplus stats all");
        // The count includes all three stored players, offline Carol too.
        assertEquals("§eTotal Players: §f3", all.get(1));
        assertTrue(all.contains("§7- Alice: §f500 pts (Rank: 1st)"), all.toString());
        // At least one entry is expected under the Unknown label instead of a name.
        assertTrue(all.stream().anyMatch(l -> l.startsWith("§7- Unknown (")), all.toString());
    }

    @Test
    void rankSharesTheFirstPlaceOfATieWithOrdinals() {
        for (int i = 3; i < 11; i++) server.method_3760().join("P" + i);
        // With P10 one point lower, the other ten tie at 500 and all show 1st, while P10 shows
        // 11th: a rank is one plus the count of players with strictly more points, not the next
        // position after the tie.
        console("sacredplus points set P10 499");
        List<String> eleven = console("sacredplus stats all");
        assertEquals(10, eleven.stream().filter(l -> l.endsWith("(Rank: 1st)")).count());
        assertTrue(eleven.contains("§7- P10: §f499 pts (Rank: 11th)"), eleven.toString());
        for (int i = 11; i < 21; i++) server.method_3760().join("P" + i);
        console("sacredplus points set Alice 900");
        console("sacredplus points set Bob 800");
        console("sacredplus points set P3 700");
        console("sacredplus points set P4 600");
        console("sacredplus points set P5 600");
        console("sacredplus points set P20 1");
        List<String> all = console("sacredplus stats all");
        // With 21 players: Alice 900 has none above, 1st; Bob 800 one above, 2nd; P3 700 two
        // above, 3rd; P4 and P5 at 600 have three above, both 4th; P6 at 500 has five above, so
        // 6th with no 5th; P20 at 1 has twenty above, 21st, ending in "st" where 11 takes "th".
        for (String line : List.of("Alice: §f900 pts (Rank: 1st)", "Bob: §f800 pts (Rank: 2nd)", "P3: §f700 pts (Rank: 3rd)",
                "P4: §f600 pts (Rank: 4th)", "P5: §f600 pts (Rank: 4th)", "P6: §f500 pts (Rank: 6th)", "P20: §f1 pts (Rank: 21st)")) {
            assertTrue(all.contains("§7- " + line), line);
        }
    }

    @Test
    void statsResetIsForOpsAndRestoresDefaults() {
        // Points are moved off the default first, so a restore to 500 is visible.
        console("sacredplus points set all 3");
        console("sacredplus playerworth set Bob 9");
        // Bob is not an operator, so his reset is ignored and his points stay at 3.
        run(bob, "/sacredplus stats Bob reset");
        assertEquals(3, stats(bob).getPoints());
        // Only the named player is reset: Bob's points return to 500 and his worth from 9 to 150,
        // while Alice keeps 3.
        assertEquals(List.of("§aReset stats for Bob."), run(alice, "/sacredplus stats Bob reset"));
        assertEquals(500, stats(bob).getPoints());
        assertEquals(150, stats(bob).getPlayerWorth());
        assertEquals(3, stats(alice).getPoints());
        assertEquals(List.of("§aReset stats for 3 player(s)."), run(alice, "/sacredplus stats all reset"));
        assertEquals(500, stats(alice).getPoints());

        // Online players' survival timers run on after either reset; an offline player's stays paused.
        run(alice, "/sacredplus stats Bob reset");
        // Nine ticks later Bob's timer reads 10 and Alice's 11, so both online timers are counting
        // again after the resets, Alice's from the earlier reset of everyone.
        for (int i = 0; i < 9; i++) server.tick();
        assertEquals(10, PlayerStatsTracker.getSurvivalTimeTicks(server, bob.method_5667()));
        assertEquals(11, PlayerStatsTracker.getSurvivalTimeTicks(server, alice.method_5667()));
        // Carol's session start stays 0: resetting an offline player does not open a session for
        // her.
        assertEquals(0, PlayerStatsTracker.getStats(server, server.method_3793().method_14515("Carol").orElseThrow().getId()).getLastSessionStartTime());
    }

    @Test
    void pointsAddRemoveSetForNameMeAndAll() {
        // 500 + 25 = 525 for Bob; "me" resolves to the caller, so Alice goes from 500 to 400.
        assertEquals(List.of("§aAdded 25 points to Bob. New total: 525"), run(alice, "/sacredplus points add Bob 25"));
        assertEquals(List.of("§aRemoved 100 points from Alice. New total: 400"), run(alice, "/sacredplus points remove me 100"));
        assertEquals(List.of("§aSet points to 7 for 3 player(s)."), run(alice, "/sacredplus points set all 7"));
        assertEquals(7, stats(bob).getPoints());
        // Bob's own set is ignored; he keeps the 7 set by Alice.
        run(bob, "/sacredplus points set Bob 999");
        assertEquals(7, stats(bob).getPoints());
    }

    @Test
    void playerWorthListIsForEveryoneAndWorthNeverDropsBelowZero() {
        assertEquals(List.of("§aAdded 50 player worth to Alice. New total: 200"), run(alice, "/sacredplus playerworth add me 50"));
        // Removing 1000 from Bob's 150 would give -850; the total stops at 0.
        assertEquals(List.of("§aRemoved 1000 player worth from Bob. New total: 0"), run(alice, "/sacredplus playerworth remove Bob 1000"));
        // A negative set also ends at 0, as Carol's leaderboard line shows.
        run(alice, "/sacredplus playerworth set Carol -5");
        // Each of Bob's attempts is rejected, "set all" included, so Bob stays at 0 and Alice at
        // 200.
        for (String line : List.of("add Bob 100", "remove Alice 100", "set all 999")) run(bob, "/sacredplus playerworth " + line);
        assertEquals(0, stats(bob).getPlayerWorth());
        assertEquals(200, stats(alice).getPlayerWorth());
        List<String> list = run(bob, "/sacredplus playerworth list");
        assertEquals(List.of("§6=== Player Worth Leaderboard ===", "§eTotal Players: §f3", "§f1. §eAlice §f- §a200"), list.subList(0, 3));
        // Bob and Carol tie at 0, so their order is not fixed; the list numbers rows by position,
        // unlike the shared ranks of stats.
        assertTrue(list.contains("§f3. §eCarol §f- §a0") || list.contains("§f2. §eCarol §f- §a0"), list.toString());
    }

    @Test
    void killAndDeathStreaksAddRemoveSet() {
        assertEquals(List.of("§aAdded 3 killstreak to Bob. New total: 3"), run(alice, "/sacredplus killstreak add Bob 3"));
        assertEquals(List.of("§aRemoved 1 killstreak from Bob. New total: 2"), run(alice, "/sacredplus killstreak remove Bob 1"));
        assertEquals(List.of("§aSet killstreak to 4 for 3 player(s)."), run(alice, "/sacredplus killstreak set all 4"));
        assertEquals(List.of("§aAdded 2 deathstreak to Alice. New total: 2"), run(alice, "/sacredplus deathstreak add me 2"));
        assertEquals(List.of("§aRemoved 1 deathstreak from Alice. New total: 1"), run(alice, "/sacredplus deathstreak remove me 1"));
        // A single-player set replies in a different form from the counted reply used for "all".
        assertEquals(List.of("§aSet Bob's deathstreak to 6"), run(alice, "/sacredplus deathstreak set Bob 6"));
        run(bob, "/sacredplus killstreak set Bob 50");
        run(bob, "/sacredplus deathstreak set Bob 50");
        List<String> shown = run(bob, "/sacredplus stats Bob");
        assertTrue(shown.contains("§ePlayer Kill Streak: §f4") && shown.contains("§eDeath Streak: §f6"), shown.toString());
    }

    @Test
    void numberOneHeartGainSetsWithinZeroToTenAndResets() {
        alice.method_5673(class_1304.field_6169, new class_1799(ModItems.DIVINE_NUMBER_ONE_HEADBAND));
        // The reply pairs 4 extra hearts with a kill count of 8, and method_6063 rises from 20 to
        // 28: 4 hearts add 8, two per heart.
        assertEquals(List.of("§a§l[SacredPlus] §aSet Number One Headband extra hearts to §f4 §a(kill count: §f8§a)."),
            run(alice, "/sacredplus numberoneheartgain set 4"));
        assertEquals(28f, alice.method_6063());
        // The argument is a Brigadier integer capped at 10, whose parser rejects 11 with its own
        // message before the command runs.
        assertEquals(List.of("Integer must not be more than 10, found 11"), run(alice, "/sacredplus numberoneheartgain set 11"));
        // Bob's set and reset both leave the value at 4.
        run(bob, "/sacredplus numberoneheartgain set 2");
        run(bob, "/sacredplus numberoneheartgain reset");
        assertEquals(4, HeadbandKillTracker.getExtraHearts());
        // The op reset clears both HeadbandKillTracker values and brings method_6063 back to 20.
        run(alice, "/sacredplus numberoneheartgain reset");
        assertEquals(0, HeadbandKillTracker.getExtraHearts());
        assertEquals(0, HeadbandKillTracker.getHeadbandKillCount());
        assertEquals(20f, alice.method_6063());
    }

    @Test
    void nameCompletionOffersOnlinePlayersAllAndMe() {
        var d = server.method_3734().method_9235();
        List<String> offered = d.getCompletionSuggestions(d.parse("sacredplus stats ", bob.method_5671())).join()
            .getList().stream().map(Suggestion::getText).toList();
        // Sorted because suggestion order is not asserted; offline Carol is not offered, only
        // online names plus "all" and "me".
        assertEquals(List.of("Alice", "Bob", "all", "me"), offered.stream().sorted().toList());
        // Bob, not an operator, is offered nothing after "playerworth set ".
        assertTrue(d.getCompletionSuggestions(d.parse("sacredplus playerworth set ", bob.method_5671())).join().getList().isEmpty());
    }
}
