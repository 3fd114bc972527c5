/*
 * Checks the freeze that Tempus Pluvia casts on a started server. A use pins living things within
 * 30 blocks: other players by position and an effect, and mobs also by the no-AI flag that
 * method_5987 reports, while the user is left free. A release 140 ticks later restores each mob's
 * flag to what it held before, and unfreezeAll ends active freezes at once. Cooldowns are kept per
 * player and last 18000 ticks.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TempusPluviaItemTest {
    @TempDir Path dir;

    private static <T extends class_1308> T spawn(class_1299<T> type, class_1937 world, double x) {
        T e = type.method_5883(world);
        e.method_5814(x, 64, 0);
        world.method_8649(e);
        return e;
    }

    private static class_1269 use(class_3222 p) {
        p.method_5673(class_1304.field_6173, new class_1799(ModItems.TEMPUS_PLUVIA));
        return ModItems.TEMPUS_PLUVIA.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467();
    }

    @Test
    void freezesLivingEntitiesWithin30BlocksWithA15MinuteCooldown() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 tia = server.method_3760().join("Tia");
        class_3222 ben = server.method_3760().join("Ben");
        class_3218 world = tia.method_51469();
        ben.method_5814(10, 64, 0);
        class_7260 near = spawn(class_1299.field_38095, world, 20);
        class_7260 far = spawn(class_1299.field_38095, world, 40);
        // The slow silverfish, with amplifier 0, is frozen; the fast one at amplifier 1 is spared,
        // as is the warden at 40 blocks, past the 30-block range.
        class_1614 slow = spawn(class_1299.field_6125, world, 5);
        class_1614 fast = spawn(class_1299.field_6125, world, 6);
        slow.method_6092(new class_1293(class_1294.field_5904, 999, 0));
        fast.method_6092(new class_1293(class_1294.field_5904, 999, 1));

        assertEquals(class_1269.field_5812, use(tia));
        assertTrue(near.method_5987() && slow.method_5987());
        assertFalse(far.method_5987() || fast.method_5987(), "out of range, or speed II and above, spares");
        // Ben, a player 10 blocks away, gets field_5909 at amplifier 10 instead of the flag.
        assertEquals(10, ben.method_6112(class_1294.field_5909).method_5578());
        assertFalse(tia.method_6059(class_1294.field_5909));

        ben.method_5814(15, 70, 3);
        tia.method_5814(1, 64, 0);
        server.tick();
        assertEquals(10, ben.method_23317());
        assertEquals(64, ben.method_23318(), "pinned in place");
        assertEquals(1, tia.method_23317(), "the user is not frozen");

        assertEquals(class_1269.field_5814, use(tia));
        // After one tick 17999 ticks remain, which is 899.95 seconds, shown as 14m 59s with the
        // fraction dropped.
        assertEquals("§4Cooldown: 14m 59s", tia.overlayMessages.get(0));
        // This loop plus the earlier tick makes 17999 ticks, still refused; one more reaches 18000
        // and the use succeeds.
        for (int i = 1; i < 17999; i++) server.tick();
        assertEquals(class_1269.field_5814, use(tia));
        server.tick();
        assertEquals(class_1269.field_5812, use(tia));
    }

    @Test
    void freezeReleaseAfter140TicksRestoresEachMobsAiAndUnpins() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 tia = server.method_3760().join("Tia");
        class_3222 ben = server.method_3760().join("Ben");
        class_1937 world = tia.method_37908();
        class_7260 a = spawn(class_1299.field_38095, world, 5);
        class_7260 b = spawn(class_1299.field_38095, world, 6);
        b.method_5977(true);
        use(tia);

        // 138 ticks pass here; at tick 139 the freeze puts a back at x 5 and sets its flag again,
        // though both were changed just before.
        for (int i = 1; i < 139; i++) server.tick();
        a.method_5977(false);
        a.method_5814(9, 64, 9);
        server.tick();
        assertEquals(5, a.method_23317(), "still pinned at tick 139");
        assertTrue(a.method_5987());

        // Tick 140 ends the freeze: a keeps its new spot and loses the flag, Ben can move, and b,
        // flagged before the freeze, keeps its flag.
        a.method_5814(9, 64, 9);
        ben.method_5814(3, 64, 3);
        server.tick();
        assertEquals(9, a.method_23317());
        assertEquals(3, ben.method_23317());
        assertFalse(a.method_5987());
        assertTrue(b.method_5987(), "a mob without AI before the freeze stays so");
    }

    @Test
    void aMobGetsItsAiBackAfterASecondFreezeWithNoPlayerInItsWorldAndThroughUnfreezeAll() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 tia = server.method_3760().join("Tia");
        class_3222 ben = server.method_3760().join("Ben");
        class_7260 a = spawn(class_1299.field_38095, tia.method_37908(), 5);
        // Tia freezes a, then Ben freezes it again a tick later; 140 ticks after the second use
        // the flag is clear, so the second freeze did not take the first one's flag as the mob's
        // own.
        use(tia);
        server.tick();
        use(ben);
        for (int i = 0; i < 140; i++) server.tick();
        assertFalse(a.method_5987(), "frozen twice");

        class_3222 cy = server.method_3760().join("Cy");
        use(cy);
        assertTrue(a.method_5987());
        for (class_3222 p : List.of(tia, ben, cy)) server.method_3760().remove(p);
        for (int i = 0; i < 140; i++) server.tick();
        assertFalse(a.method_5987(), "released with no player in its world");

        use(server.method_3760().join("Dee"));
        assertTrue(a.method_5987());
        // unfreezeAll reports one mob and clears its flag at once, without the 140-tick wait.
        assertEquals(1, TempusPluviaItem.unfreezeAll());
        assertFalse(a.method_5987());
    }
}
