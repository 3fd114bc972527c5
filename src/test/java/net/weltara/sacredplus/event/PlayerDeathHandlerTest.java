/*
 * Checks how a death is recorded: each of Bob's deaths counts as to another player, to himself or
 * to anything else, the killing player gains a kill, and Bob's survival streak and session start
 * restart. A wolf killed by Alice adds nothing to anyone's counts.
 */
package net.weltara.sacredplus.event;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDeathHandlerTest {
    @TempDir Path dir;

    @Test
    void deathsAreSortedByKillerAndRestartTheSurvivalTimer() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 a = server.method_3760().join("Alice"), b = server.method_3760().join("Bob");
        class_8109 sources = server.method_30002().method_48963();
        PlayerStats sa = PlayerStatsTracker.getStats(a), sb = PlayerStatsTracker.getStats(b);
        for (int i = 0; i < 100; i++) server.tick();
        assertEquals(100, sb.getSurvivalStreak());

        // 100 damage attributed to Alice kills Bob: Alice gains a player kill and Bob a death to a
        // player.
        b.method_5643(sources.method_48802(a), 100);
        assertEquals(1, sa.getPlayerKills());
        assertEquals(1, sb.getDeathsToPlayer());
        assertEquals(0, sb.getSurvivalStreak());
        // The session start moves to the current world time, so Bob's survival time is 0 while
        // Alice keeps her 100 ticks.
        long now = server.method_30002().method_8510();
        assertEquals(now, sb.getLastSessionStartTime());
        assertEquals(0, PlayerStatsTracker.getSurvivalTimeTicks(b, now));
        assertEquals(100, PlayerStatsTracker.getSurvivalTimeTicks(a, now));

        // A source attributed to Bob himself counts as a death to self; method_48830, with no
        // attacker, counts as environment.
        b.method_5643(sources.method_48802(b), 100);
        b.method_5643(sources.method_48830(), 100);
        class_1493 wolf = class_1299.field_6055.method_5883(server.method_30002());
        // A wolf killed by Alice is not a player kill.
        wolf.method_5643(sources.method_48802(a), 100);
        assertEquals(1, sb.getDeathsToSelf());
        assertEquals(1, sb.getDeathsToEnvironment());
        assertEquals(1, sb.getDeathsToPlayer());
        assertEquals(1, sa.getPlayerKills());
        assertEquals(0, sa.getDeathsToSelf() + sa.getDeathsToEnvironment() + sa.getDeathsToPlayer());
    }
}
