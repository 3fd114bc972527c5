/*
 * Restarts a server on the same folder to check that state written by one run is read back by the
 * next. The first test fills each kind of saved data and static tracker, stops the server, clears
 * the static state, starts again and compares. The second test records a series of stat events for
 * one player and checks the totals and streaks that a new server loads.
 */
package net.weltara.sacredplus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1268;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_4208;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.block.NeptunesDomainBlock;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.util.FreezeManager;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.HeadbandOwnershipTracker;
import net.weltara.sacredplus.util.ModCooldownSavedData;
import net.weltara.sacredplus.util.NeptuneDomainRegistry;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.weltara.sacredplus.util.TeleportCooldownSavedData;
import net.weltara.sacredplus.util.WorldSlayerCriticalHitTrackerSavedData;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    @TempDir Path dir;

    @Test
    void savedDataSurvivesARestart() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 bob = server.method_3760().join("Bob");
        UUID id = bob.method_5667();
        class_3222 tia = server.method_3760().join("Tia");
        // Tia stands at 1000, 64, 1000 holding Tempus Pluvia, so her own cooldown starts when she
        // uses it at overworld time 5000.
        tia.method_5814(1000, 64, 1000);
        tia.method_5673(class_1304.field_6173, new class_1799(ModItems.TEMPUS_PLUVIA));
        while (server.method_30002().method_8510() < 5000) server.tick();
        ModItems.TEMPUS_PLUVIA.method_7836(tia.method_37908(), tia, class_1268.field_5808);
        for (int i = 0; i < 1000; i++) server.tick();
        class_3218 nether = server.method_3847(class_1937.field_25180);
        class_2338 pos = new class_2338(7, 70, -3);
        // These cooldown values use Bob's id, and the critical-hit count uses no player at all, so
        // Tia's Tempus Pluvia entry stays untouched. The teleport cooldown is kept in the nether's
        // own saved data.
        ModCooldownSavedData.get(server).setLastUse("tempus_pluvia", id, 42);
        TeleportCooldownSavedData.get(nether).setCooldown(id, 99);
        WorldSlayerCriticalHitTrackerSavedData.get(server).setCriticalHitCount(5);
        NeptunesDomainBlock.registerDomain(nether, pos);
        // Two centres are stored, one under a random id, so the reload has to keep the entries
        // apart; only Bob's centre is checked.
        NeptuneDomainRegistry.setCenter(id, class_1937.field_25180, pos, server);
        NeptuneDomainRegistry.setCenter(UUID.randomUUID(), class_1937.field_25179, new class_2338(1, 2, 3), server);
        HeadbandKillTracker.setExtraHearts(3);
        HeadbandOwnershipTracker.updateLastKnownWearer("Bob");
        bob.method_5814(5, 64, 5);
        // Bob is frozen at x 5 for 1000 ticks just before the stop, so the freeze has to be saved
        // while it is still running.
        FreezeManager.freezeEntity(bob, 1000);
        server.stop();
        // A new process starts without the static state of the last one.
        NeptunesDomainBlock.clearAllDomains();
        FreezeManager.unfreezeAll();
        HeadbandKillTracker.setServer(null);
        HeadbandOwnershipTracker.setServer(null);

        server = Start.startServer(dir.toFile());
        nether = server.method_3847(class_1937.field_25180);
        assertEquals(42L, ModCooldownSavedData.get(server).getLastUse("tempus_pluvia", id));
        assertEquals(99L, TeleportCooldownSavedData.get(nether).getCooldown(id));
        assertEquals(5, WorldSlayerCriticalHitTrackerSavedData.get(server).getCriticalHitCount());
        // Domains are looked up by dimension id string. No domain was registered in the overworld,
        // so that lookup yields null rather than an empty list.
        assertEquals(List.of(pos), NeptunesDomainBlock.getDomainLocations("minecraft:the_nether"));
        assertNull(NeptunesDomainBlock.getDomainLocations("minecraft:overworld"));
        assertEquals(new class_4208(class_1937.field_25180, pos), NeptuneDomainRegistry.getCenter(id, server));
        assertEquals(3, HeadbandKillTracker.getExtraHearts());
        // Only the hearts were set, to 3, yet after the reload the kill count is expected to be 6.
        assertEquals(6, HeadbandKillTracker.getHeadbandKillCount());
        assertEquals("Bob", HeadbandOwnershipTracker.getLastKnownWearer());
        bob = server.method_3760().join("Bob");
        server.tick();
        assertEquals(5, bob.method_23317(), "the reloaded freeze pins Bob where he was frozen");

        // The world time and the user cache were kept: Tia's name is found offline, and her
        // cooldown has run 1000 ticks before the stop and 199 after the start.
        server.method_3734().method_44252(server.method_3739(), "sacredplus stats Tia");
        assertTrue(server.consoleMessages.contains("§6=== Stats for Tia ==="), server.consoleMessages.toString());
        while (server.method_30002().method_8510() < 6200) server.tick();
        // The nether reports the same time, 6200, as the overworld that the loop watched.
        assertEquals(6200, nether.method_8510());
        // Tia rejoins as a new player object, so the item has to be equipped again before the
        // second use. The 14m 0s shown reflects the 1199 ticks counted across the restart.
        tia = server.method_3760().join("Tia");
        tia.method_5673(class_1304.field_6173, new class_1799(ModItems.TEMPUS_PLUVIA));
        ModItems.TEMPUS_PLUVIA.method_7836(tia.method_37908(), tia, class_1268.field_5808);
        assertEquals("§4Cooldown: 14m 0s", tia.overlayMessages.get(tia.overlayMessages.size() - 1));
    }

    @Test
    void statsReplayKeepsTotalsAndStreaks() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 alice = server.method_3760().join("Alice");
        // Event order: a self death, a death to a player, nine survival increments, an environment
        // death, four more increments, then three kills.
        PlayerStatsTracker.recordDeathToSelf(alice);
        PlayerStatsTracker.recordDeathToPlayer(alice);
        for (int i = 0; i < 9; i++) PlayerStatsTracker.incrementSurvivalStreak(alice);
        PlayerStatsTracker.recordDeathToEnvironment(alice);
        for (int i = 0; i < 4; i++) PlayerStatsTracker.incrementSurvivalStreak(alice);
        for (int i = 0; i < 3; i++) PlayerStatsTracker.recordPlayerKill(alice);
        PlayerStatsTracker.addAdvancement(alice, "minecraft:story/mine_stone");
        server.stop();

        // The stats are read by UUID from a fresh server while Alice is offline. Traced through
        // the events: no death follows the kills, so the kill streak is 3. The own-death streak is
        // expected back at 0 after the later deaths. The environment death ends the streak of 9,
        // which stays as the longest, and the 4 later increments form the current streak.
        PlayerStats s = PlayerStatsTracker.getStats(Start.startServer(dir.toFile()), alice.method_5667());
        // kills, deaths to player/self/environment, kill streak, own-death streak, survival streak, longest
        assertArrayEquals(new int[] {3, 1, 1, 1, 3, 0, 4, 9}, new int[] {s.getPlayerKills(), s.getDeathsToPlayer(),
                s.getDeathsToSelf(), s.getDeathsToEnvironment(), s.getPlayerKillStreak(), s.getOwnDeathStreak(),
                s.getSurvivalStreak(), s.getLongestSurvivalStreak()});
        assertTrue(s.hasAdvancement("minecraft:story/mine_stone"));
    }
}
