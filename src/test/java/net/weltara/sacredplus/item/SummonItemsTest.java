/*
 * Tests the rat staff and cursed chime summons, and the level checks of several items, on a
 * started server. Each item's use is called directly from the main hand, and nearby entities are
 * counted to see what appeared. Timed chime effects are driven through ticks, which pairs each
 * server tick with the chime's own per-tick call for its holder, so timings below count those
 * combined steps. Mahoraga's arrival is seen through the command the server records, and its
 * companions are then spawned by hand to test their digging and departure.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.block.NeptunesDomainBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SummonItemsTest {
    @TempDir Path dir;
    MinecraftServer server;
    final class_1792 chime = ModItems.CURSED_CHIME;

    /**
     * Sets sneaking first, since the chime's sneak use and plain use differ; the item is put in
     * the main hand only when something else is there, so repeated chime uses keep acting on the
     * same stack.
     */
    private static class_1269 use(class_3222 p, class_1792 item, boolean sneak) {
        p.method_5660(sneak);
        if (p.method_6047().method_7909() != item) p.method_5673(class_1304.field_6173, new class_1799(item));
        return item.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467();
    }

    private static <T extends class_1297> List<T> near(class_3222 p, Class<T> type) {
        // Searches the player's bounding box grown by 20 on every side and takes every entity of
        // the class, with no further filter.
        return p.method_37908().method_8390(type, p.method_5829().method_1014(20), e -> true);
    }

    /**
     * Places the entity at 3, 65, 0 under the given name; the Mahoraga test relies on this spot
     * being next to the blocks it sets.
     */
    private static <T extends class_1297> T spawn(class_1299<T> type, class_3222 p, String name) {
        T e = type.method_5883(p.method_37908());
        e.method_5814(3, 65, 0);
        e.method_5665(class_2561.method_43470(name));
        p.method_37908().method_8649(e);
        return e;
    }

    /** Game ticks, each with the chime's inventory tick for its holder. */
    private void ticks(class_3222 p, int n) {
        for (int i = 0; i < n; i++) {
            server.tick();
            chime.method_7888(p.method_6047(), p.method_37908(), p, 0, true);
        }
    }

    private static String last(class_3222 p) {
        return p.overlayMessages.get(p.overlayMessages.size() - 1);
    }

    @Test
    void ratStaffBuysThreeRatsThatSpareStaffCarriers() throws Exception {
        server = Start.startServer(dir.toFile());
        class_3222 rita = server.method_3760().join("Rita");
        class_3222 bo = server.method_3760().join("Bo");
        rita.field_7520 = 3;

        assertEquals(class_1269.field_5812, use(rita, ModItems.RAT_STAFF, false));
        assertEquals(0, rita.field_7520);
        List<class_1614> rats = near(rita, class_1614.class);
        assertEquals(3, rats.size());
        for (class_1614 r : rats) {
            assertEquals("Rat", r.method_5477().getString());
            assertTrue(r.method_5947());
            assertEquals(1, r.method_6112(class_1294.field_5910).method_5578());
        }
        // A rat leaves the staff's user at full 20 health but takes 2 from another player, and a
        // target set to the user is cleared by the next tick while one set to Bo stays.
        class_1614 rat = rats.get(0);
        assertFalse(rat.method_6121(rita));
        assertEquals(20, rita.method_6032());
        assertTrue(rat.method_6121(bo));
        assertEquals(18, bo.method_6032());
        rat.method_5980(rita);
        server.tick();
        assertNull(rat.method_5968());
        rat.method_5980(bo);
        server.tick();
        assertSame(bo, rat.method_5968());
    }

    @Test
    void chimeSummonsTwoBlackCollaredDemonDogsThatLeaveAfter4200Ticks() throws Exception {
        server = Start.startServer(dir.toFile());
        class_3222 cass = server.method_3760().join("Cass");
        cass.field_7520 = 5;
        class_1493 old = spawn(class_1299.field_6055, cass, "Demon Dog");

        assertEquals(class_1269.field_5812, use(cass, chime, false));
        assertEquals(0, cass.field_7520);
        assertEquals("§42 Demon Dogs have been summoned!", last(cass));
        assertTrue(old.method_31481());
        List<class_1493> dogs = near(cass, class_1493.class);
        assertEquals(2, dogs.size());
        for (class_1493 d : dogs) {
            assertEquals("Demon Dog", d.method_5477().getString());
            assertEquals(cass.method_5667(), d.method_6139());
            assertEquals(class_1767.field_7963, d.method_6713());
        }
        // The dogs survive 4199 steps and go on the next, so their lifetime is 4200 counted from
        // the summoning use.
        ticks(cass, 4199);
        assertFalse(dogs.get(0).method_31481() || dogs.get(1).method_31481());
        ticks(cass, 1);
        assertTrue(dogs.get(0).method_31481() && dogs.get(1).method_31481());
    }

    @Test
    void twoSneakUsesWithin100TicksSummonMahoragaWhoDigsAndLeaves() throws Exception {
        server = Start.startServer(dir.toFile());
        class_3222 mia = server.method_3760().join("Mia");
        class_3222 sam = server.method_3760().join("Sam");
        class_3218 world = mia.method_51469();
        List<String> commands = server.method_3734().recordedCommands;
        mia.field_7520 = 30;

        assertEquals(class_1269.field_5812, use(mia, chime, true));
        assertEquals("§8§lShh. Do you hear that?", sam.messages.get(0));
        // 101 steps pass the 100-tick window, so the next sneak use counts as a new first use: Sam
        // gets a second warning and no command is recorded.
        ticks(mia, 101);
        mia.method_5814(3, 64, 0);
        use(mia, chime, true);
        assertTrue(commands.isEmpty(), "101 ticks later is a new first use");
        assertEquals(2, sam.messages.size());
        // After exactly 100 steps the pair completes, and the summon command uses 3, 65, 0, one
        // block above where Mia stood at the pair's first use, not her later spot at 9, 64, 0.
        ticks(mia, 100);
        mia.method_5814(9, 64, 0);
        assertEquals(class_1269.field_5812, use(mia, chime, true));
        assertEquals(0, mia.field_7520);
        assertEquals("§4Mahoraga has been summoned!", last(mia));
        assertEquals(1, commands.size());
        assertTrue(commands.get(0).startsWith("summon silverfish 3 65 0 {CustomName:'{\"text\":\"Mahoraga Mount\"}'"));

        // what the summon command would bring
        class_1614 mount = spawn(class_1299.field_6125, mia, "Mahoraga Mount");
        class_7260 maho = spawn(class_1299.field_38095, mia, "Mahoraga");
        class_2338 stone = new class_2338(4, 65, 0), bedrock = new class_2338(3, 64, 0);
        world.method_8501(stone, class_2246.field_10340.method_9564());
        world.method_8501(bedrock, class_2246.field_9987.method_9564());
        // With the mount at 3, 65, 0, one chime tick clears the stone at 4, 65, 0 into one dropped
        // item and leaves the bedrock below in place.
        chime.method_7888(mia.method_6047(), world, mia, 0, true);
        assertTrue(world.method_8320(stone).method_26215());
        assertFalse(world.method_8320(bedrock).method_26215());
        assertEquals(1, near(mia, class_1542.class).size());

        world.method_8501(stone, class_2246.field_10340.method_9564());
        // The mount lasts 59 steps and is removed at the 60th; the stone set again is dug at step
        // 80, 80 steps after the first dig.
        ticks(mia, 59);
        assertFalse(mount.method_31481());
        ticks(mia, 1);
        assertTrue(mount.method_31481());
        ticks(mia, 19);
        assertFalse(world.method_8320(stone).method_26215());
        ticks(mia, 1);
        assertTrue(world.method_8320(stone).method_26215(), "digs again 80 ticks later");

        // Adding 18000 - 81 to the 80 steps already taken makes 17999; Mahoraga leaves at step
        // 18000, and the holder then sees the return message.
        ticks(mia, 18000 - 81);
        assertFalse(maho.method_31481());
        ticks(mia, 1);
        assertTrue(maho.method_31481());
        assertEquals("§7Mahoraga has returned to the depths...", last(mia));
        // Right after the departure a sneak use is refused, showing the full 45-minute cooldown.
        assertEquals(class_1269.field_5814, use(mia, chime, true));
        assertEquals("§4Cooldown: 45m 0s", last(mia));
    }

    @Test
    void levelCostsAreRefusedWhenShort() throws Exception {
        server = Start.startServer(dir.toFile());
        class_3222 p = server.method_3760().join("Poor");
        class_3218 world = p.method_51469();
        NeptunesDomainBlock.registerDomain(world, new class_2338(50, 64, 50));

        // Each case sets levels one below that item's price: 3 for the staff, 5 for the chime, 30
        // for Mahoraga, 25 for the sneak teleport and 10 for the tempest.
        p.field_7520 = 2;
        assertEquals(class_1269.field_5814, use(p, ModItems.RAT_STAFF, false));
        assertEquals("Not enough experience! Need 3 levels", last(p));
        p.field_7520 = 4;
        assertEquals(class_1269.field_5814, use(p, chime, false));
        assertEquals("§4Not enough experience! Need 5 levels", last(p));
        assertTrue(near(p, class_1308.class).isEmpty(), "no rats, no dogs");
        p.field_7520 = 29;
        // The first sneak use with 29 levels passes as a warning; only the completing second use
        // checks the 30-level price, and no command is recorded.
        use(p, chime, true);
        assertEquals(class_1269.field_5814, use(p, chime, true));
        assertEquals("§4Not enough experience! Need 30 levels", last(p));
        assertTrue(server.method_3734().recordedCommands.isEmpty());
        p.field_7520 = 24;
        assertEquals(class_1269.field_5814, use(p, ModItems.NEPTUNES_WRATH, true));
        assertEquals("§4Need at least 25 experience levels to teleport!", last(p));
        assertEquals(0, p.method_23317());
        p.field_7520 = 9;
        assertEquals(class_1269.field_5814, use(p, ModItems.NEPTUNES_TEMPEST, false));
        assertEquals("§4Need at least 10 experience levels!", last(p));
        assertFalse(world.method_8546());
        assertEquals(9, p.field_7520);

        p.field_7520 = 10;
        assertEquals(class_1269.field_5812, use(p, ModItems.NEPTUNES_TEMPEST, false), "a refused use starts no cooldown");
    }
}
