/*
 * Tests the two divine headbands on a started server. Player hits go through hit, which deals
 * damage from the attacker's attack source, and the asserts track whether each lands and the
 * target's health. Between ticks the headbands change max health by kills, throw number two out of
 * a number one wearer's inventory, and mark some carriers as glowing.
 */
package net.weltara.sacredplus.mixins;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.util.HeadbandOwnershipTracker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HeadbandTest {
    private static final class_1304 HEAD = class_1304.field_6169;
    @TempDir Path dir;

    private static boolean hit(class_3222 attacker, class_3222 target, float amount) {
        return target.method_5643(target.method_48923().method_48802(attacker), amount);
    }

    private static class_1799 one() { return new class_1799(ModItems.DIVINE_NUMBER_ONE_HEADBAND); }
    private static class_1799 two() { return new class_1799(ModItems.DIVINE_NUMBER_TWO_HEADBAND); }

    @Test
    void numberOneWearerIsHurtInPvpOnlyByHeadbandWearersOrWhenHoldingBoth() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 a = server.method_3760().join("Alice"), b = server.method_3760().join("Bob");
        // Each hit that lands comes after the 10 ticks of hurt-immunity the last one left.
        Runnable pause = () -> { for (int i = 0; i < 10; i++) server.tick(); };
        assertTrue(hit(a, b, 1));
        b.method_5673(HEAD, one());
        a.method_31548().method_5447(0, one());
        // Bob wears number one and Alice only holds it, so her hit is refused and his health stays
        // at 19 from the first hit.
        assertFalse(hit(a, b, 1));
        assertEquals(19, b.method_6032());
        pause.run();
        assertTrue(b.method_5643(b.method_48923().method_48830(), 1));
        a.method_31548().method_5447(0, class_1799.field_8037);
        a.method_5673(HEAD, two());
        pause.run();
        assertTrue(hit(a, b, 1));
        a.method_5673(HEAD, class_1799.field_8037);
        pause.run();
        // Bob holding number two in slot 5 while wearing number one lets the hit land; once it is
        // removed, the next hit is refused.
        b.method_31548().method_5447(5, two());
        assertTrue(hit(a, b, 1));
        b.method_31548().method_5441(5);
        pause.run();
        assertFalse(hit(a, b, 1));
        a.method_5673(HEAD, one());
        // No pause is needed here because the refused hit started no immunity; the five landed
        // hits take Bob from 20 to 15.
        assertTrue(hit(a, b, 1));
        assertEquals(15, b.method_6032());
    }

    @Test
    void numberOneWearerGainsAHeartPerTwoPvpKillsUpToTen() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 a = server.method_3760().join("Alice"), b = server.method_3760().join("Bob"),
            c = server.method_3760().join("Carol");
        a.method_5673(HEAD, one());
        // Carol's kill does not count for Alice, so after one kill of her own her max health is
        // still 20; her second gives 22.
        hit(a, b, 100);
        hit(c, b, 100);
        server.tick();
        assertEquals(20, a.method_6063());
        hit(a, b, 100);
        assertEquals(22, a.method_6063());
        // 22 kills would be 11 hearts, but the gain stops at 40, ten hearts over 20.
        for (int i = 0; i < 20; i++) hit(a, b, 100);
        assertEquals(40, a.method_6063());
        // Taking the headband off drops max health to 20 by the next tick, and wearing it again
        // restores 40, so the kill count is kept.
        a.method_5673(HEAD, class_1799.field_8037);
        server.tick();
        assertEquals(20, a.method_6063());
        a.method_5673(HEAD, one());
        server.tick();
        assertEquals(40, a.method_6063());
    }

    @Test
    void holdingBothEjectsNumberTwoCarriersGlowAndTheWearerIsKept() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 a = server.method_3760().join("Alice"), b = server.method_3760().join("Bob"),
            c = server.method_3760().join("Carol"), d = server.method_3760().join("Dave");
        a.method_5673(HEAD, one());
        a.method_31548().method_5447(3, two());
        c.method_31548().method_5447(8, new class_1799(ModItems.THE_CHALLENGER));
        // One tick throws number two out of slot 3 as one dropped item near Alice, leaves number
        // one on her head, and makes Carol, who holds THE_CHALLENGER, glow.
        server.tick();
        assertTrue(a.method_31548().method_5438(3).method_7960());
        assertEquals(ModItems.DIVINE_NUMBER_ONE_HEADBAND, a.method_6118(HEAD).method_7909());
        assertEquals(1, server.method_30002().method_8390(class_1542.class, a.method_5829(),
            e -> e.method_6983().method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND).size());
        assertTrue(c.method_5851());
        assertFalse(d.method_5851());

        b.method_5673(HEAD, two());
        server.tick();
        assertTrue(b.method_5851());
        assertFalse(a.method_5851());
        // The tracker keeps Bob as the last known wearer even after he takes it off.
        assertEquals("Bob", HeadbandOwnershipTracker.getLastKnownWearer());
        b.method_5673(HEAD, class_1799.field_8037);
        server.tick();
        assertFalse(b.method_5851());
        assertEquals("Bob", HeadbandOwnershipTracker.getLastKnownWearer());

        assertEquals(new class_9300(true), one().method_7909().method_7854().method_57824(class_9334.field_49630));
        assertEquals(new class_9300(true), two().method_7909().method_7854().method_57824(class_9334.field_49630));
    }
}
