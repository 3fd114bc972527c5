/*
 * Checks the hourly reward: once a player's survival streak reaches 72000 ticks of online time it
 * pays 100 points and 50 worth and announces both to other players. Offline ticks are not counted,
 * and the streak carries over both a leave and a server restart.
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

class SurvivalTimerTest {
    @TempDir Path dir;

    private static void tick(MinecraftServer server, int n) {
        for (int i = 0; i < n; i++) server.tick();
    }

    @Test
    void eachHourOnlinePaysPointsAndWorthAcrossLeavesAndRestarts() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 a = server.method_3760().join("Alice");
        tick(server, 24000);
        assertEquals(24000, PlayerStatsTracker.getStats(a).getSurvivalStreak());
        server.method_3760().remove(a);
        // These 50000 ticks pass while Alice is offline and are not added.
        tick(server, 50000);
        a = server.method_3760().join("Alice");
        tick(server, 24000);
        server.stop();

        server = Start.startServer(dir.toFile());
        a = server.method_3760().join("Alice");
        class_3222 b = server.method_3760().join("Bob");
        // 24000 + 24000 + 23999 = 71999, one tick short of the hour, so points are still 500.
        tick(server, 23999);
        PlayerStats stats = PlayerStatsTracker.getStats(a);
        assertEquals(500, stats.getPoints());
        assertEquals(71999, stats.getSurvivalStreak());
        tick(server, 1);
        assertEquals(600, stats.getPoints());
        assertEquals(200, stats.getPlayerWorth());
        assertEquals(500, PlayerStatsTracker.getStats(b).getPoints());
        assertEquals(java.util.List.of("§a§l[SacredPlus] §aAlice §fgained §e100 Points §ffor surviving an hour",
            "§a§l[SacredPlus] §aAlice §fgained §a50 Player Worth §ffor surviving an hour"), b.messages);
        // The tick after the payout pays nothing more.
        tick(server, 1);
        assertEquals(600, stats.getPoints());
    }
}
