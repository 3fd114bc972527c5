/*
 * Exercises Neptune's Wrath, Neptune's Tempest and the Neptune's Domain block and item on a live
 * test server. The helpers replay the game's own calls: use puts the item in the main hand and
 * calls its use, useOn tries the targeted block before the item, strike lands a hit and then the
 * weapon's postHit, and last reads the newest overlay message. Tests assert action results,
 * messages, positions, effects and field_7520, which the costed uses lower.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.block.ModBlocks;
import net.weltara.sacredplus.block.NeptunesDomainBlock;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeptuneItemsTest {
    @TempDir Path dir;

    private static class_1269 use(class_3222 p, class_1792 item, boolean sneak) {
        p.method_5660(sneak);
        // The stack is replaced only when another item is held, so repeated uses keep the same
        // stack.
        if (p.method_6047().method_7909() != item) p.method_5673(class_1304.field_6173, new class_1799(item));
        return item.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467();
    }

    /** The game's use of the held stack on a block: the block's own use first, the item's only on PASS. */
    private static Object useOn(class_3222 p, class_2338 pos) {
        // The hit aims at the block's upper face, at y + 1, like a click on its top.
        class_3965 hit = new class_3965(new class_243(pos.method_10263(), pos.method_10264() + 1, pos.method_10260()), class_2350.field_11036, pos, false);
        class_9062 r = p.method_37908().method_8320(pos).method_55780(p.method_6047(), p.method_37908(), p, class_1268.field_5808, hit);
        return r != class_9062.field_47731 ? r : p.method_6047().method_7909().method_7884(new class_1838(p, class_1268.field_5808, hit));
    }

    /** The game's attack: the weapon's own hit, then postHit when it landed. */
    private static void strike(class_3222 p, class_1309 target, class_1799 weapon) {
        if (target.method_5643(p.method_48923().method_48802(p), 2)) weapon.method_7909().method_7873(weapon, target, p);
    }

    private static String last(class_3222 p) {
        // Throws on an empty list, so it is only called where a message is expected.
        return p.overlayMessages.get(p.overlayMessages.size() - 1);
    }

    @Test
    void wrathSavesADomainAndTeleportsUserAndNearestPlayerThereOnCooldown() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 nia = server.method_3760().join("Nia");
        class_3222 ned = server.method_3760().join("Ned");
        class_3222 cal = server.method_3760().join("Cal");
        ned.method_5814(25, 64, 25);
        cal.method_5814(30, 64, 25);
        nia.field_7520 = 30;
        cal.field_7520 = 30;

        assertEquals(class_1269.field_21466, use(nia, ModItems.NEPTUNES_WRATH, false), "a plain trident use");
        assertEquals(class_1269.field_5814, use(nia, ModItems.NEPTUNES_WRATH, true));
        assertEquals("§4No saved Neptune's Domain coordinates! Shift right-click a domain block to save coordinates first.", last(nia));

        // Placed with its item, saved again with Wrath, then broken: no copy of it is left to go to.
        class_2338 g = new class_2338(-40, 63, -40);
        // g is stone, so the domain item used on it places the domain in the block above.
        nia.method_51469().method_8501(g, class_2246.field_10340.method_9564());
        nia.method_5673(class_1304.field_6173, new class_1799(ModBlocks.NEPTUNES_DOMAIN_ITEM));
        nia.method_5660(false);
        useOn(nia, g);
        nia.method_5673(class_1304.field_6173, new class_1799(ModItems.NEPTUNES_WRATH));
        nia.method_5660(true);
        // A sneak use of Wrath on the placed domain saves it; the block is then removed.
        assertEquals(class_1269.field_5812, useOn(nia, g.method_10084()));
        nia.method_51469().method_22352(g.method_10084(), false);
        // With its block gone the saved coordinates no longer count, and the refused use keeps all
        // 30 of field_7520.
        assertEquals(class_1269.field_5814, use(nia, ModItems.NEPTUNES_WRATH, true));
        assertTrue(last(nia).startsWith("§4No saved Neptune's Domain coordinates!"));
        assertEquals(30, nia.field_7520);

        class_2338 d = new class_2338(100, 70, 100);
        nia.method_51469().method_8501(d, ModBlocks.NEPTUNES_DOMAIN.method_9564());
        nia.method_5660(false);
        // Without sneaking the domain block returns field_5811; only a sneak use saves it.
        assertEquals(class_1269.field_5811, useOn(nia, d));
        nia.method_5660(true);
        assertEquals(class_1269.field_5812, useOn(nia, d));
        assertEquals("§bCoordinates saved! Domain registered at 100, 70, 100", last(nia));

        // The teleport costs 25: field_7520 goes from 30 to 5.
        assertEquals(class_1269.field_5812, use(nia, ModItems.NEPTUNES_WRATH, true));
        assertEquals(5, nia.field_7520);
        assertEquals(25, ned.method_23317(), "over 30 blocks away");
        // Cal saved no domain himself, yet his use goes to the same one, and Ned, 5 blocks from
        // Cal, comes along.
        assertEquals(class_1269.field_5812, use(cal, ModItems.NEPTUNES_WRATH, true));
        for (class_3222 p : new class_3222[] {nia, cal, ned}) {
            // Everyone lands at the centre of the block above the domain at (100, 70, 100).
            assertEquals("[100.5, 71.0, 100.5]", "[" + p.method_23317() + ", " + p.method_23318() + ", " + p.method_23321() + "]");
            assertTrue(p.method_6059(class_1294.field_5907));
        }
        assertEquals("§3You were teleported to Neptune's Domain by Cal!", last(ned));

        server.tick();
        nia.field_7520 = 30;
        assertEquals(class_1269.field_5814, use(nia, ModItems.NEPTUNES_WRATH, true));
        // One tick after the teleport 1799 seconds remain, consistent with an 1800-second cooldown
        // with the part-second dropped.
        assertEquals("§4Teleport on cooldown! Wait 1799 seconds.", last(nia));
    }

    @Test
    void wrathGivesWaterAndWeatherEffectsAndHitsHarderInWater() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 p = server.method_3760().join("Wade");
        class_3218 world = p.method_51469();
        class_1799 s = new class_1799(ModItems.NEPTUNES_WRATH);
        class_7260 w = class_1299.field_38095.method_5883(world);

        ModItems.NEPTUNES_WRATH.method_7888(s, world, p, 7, false);
        // Before water and weather are set, method_7888 gives Wade no effects.
        assertTrue(p.method_6088().isEmpty());
        strike(p, w, s);
        // The target starts at 20: strike's 2 plus the 8.5 bonus leave 9.5.
        assertEquals(20 - 2 - 8.5f, w.method_6032(), "the bonus lands in full after the trident's own hit");

        world.method_8501(p.method_24515(), class_2246.field_10382.method_9564());
        world.method_27910(0, 6000, true, true);
        ModItems.NEPTUNES_WRATH.method_7888(s, world, p, 7, false);
        for (var e : new class_6880[] {class_1294.field_5900, class_1294.field_5927, class_1294.field_5904}) {
            assertTrue(p.method_6059(e));
        }
        assertEquals(1, p.method_6112(class_1294.field_5910).method_5578());
        w = class_1299.field_38095.method_5883(world);
        strike(p, w, s);
        // In water the bonus doubles to 17, leaving 20 − 2 − 17 = 1.
        assertEquals(20 - 2 - 17f, w.method_6032());
    }

    @Test
    void domainTeleportSkipsASpotWithFlowingLava() throws Exception {
        class_3218 world = Start.startServer(dir.toFile()).method_30002();
        class_2338 d = new class_2338(0, 70, 0);
        world.method_8501(d, ModBlocks.NEPTUNES_DOMAIN.method_9564());
        world.method_8501(d.method_10069(0, 0, 1), class_2246.field_10340.method_9564());
        // Flowing lava at level 3 fills the spot above the domain, where the teleport otherwise
        // lands, so the search returns (0, 71, 1), the air over the stone beside it.
        world.method_8501(d.method_10084(), class_2246.field_10164.method_9564().method_11657(class_2404.field_11278, 3));
        assertEquals(d.method_10069(0, 1, 1), NeptunesDomainBlock.findSafeTeleportPosition(world, d));
    }

    @Test
    void tempestStartsAFiveMinuteThunderstormFor10LevelsOnA15MinuteCooldown() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 tom = server.method_3760().join("Tom");
        class_3218 world = tom.method_51469();
        tom.field_7520 = 10;

        assertEquals(class_1269.field_5812, use(tom, ModItems.NEPTUNES_TEMPEST, false));
        // The storm costs 10: field_7520 goes from 10 to 0.
        assertEquals(0, tom.field_7520);
        assertTrue(world.method_8546() && world.method_8419());
        assertEquals("§bA thunderstorm rages for the next 5 minutes!", last(tom));

        server.tick();
        tom.field_7520 = 10;
        assertEquals(class_1269.field_5814, use(tom, ModItems.NEPTUNES_TEMPEST, false));
        // The refused use leaves field_7520 at 10; 14m 59s is 15 minutes less one tick, with the
        // part-second dropped.
        assertEquals("§4Cooldown: 14m 59s", last(tom));
        assertEquals(10, tom.field_7520);
        // Counting the tick at 524 the storm has now run 5999 ticks, one short of 5 minutes
        // (6000), so it is still on; the next tick ends both weather states.
        for (int i = 1; i < 5999; i++) server.tick();
        assertTrue(world.method_8546());
        server.tick();
        assertFalse(world.method_8546() || world.method_8419());
    }

    @Test
    void domainBlockRegistersWhenPlacedActivatesWithItsItemAndLiftsPlayersFromTheAir() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 dom = server.method_3760().join("Dom");
        class_3222 lou = server.method_3760().join("Lou");
        class_3222 lex = server.method_3760().join("Lex");
        class_3218 world = dom.method_51469();
        lou.method_5814(3, 64, 0);
        lex.method_5814(50, 64, 0);
        class_2338 ground = new class_2338(5, 63, 5), top = ground.method_10084();
        world.method_8501(ground, class_2246.field_10340.method_9564());
        class_1799 stack = new class_1799(ModBlocks.NEPTUNES_DOMAIN_ITEM, 2);
        dom.method_5673(class_1304.field_6173, stack);

        // Placing on the stone puts the domain at (5, 64, 5) and registers it for the overworld.
        assertEquals(class_1269.field_21466, useOn(dom, ground));
        assertSame(ModBlocks.NEPTUNES_DOMAIN, world.method_8320(top).method_26204());
        assertEquals("§bNeptune's Domain registered at 5, 64, 5", last(dom));
        assertTrue(NeptunesDomainBlock.getDomainLocations("minecraft:overworld").contains(top));

        // Using the item on a domain activates it instead of placing another; only the first
        // placement used an item, so the stack holds 1.
        assertEquals(class_9062.field_47728, useOn(dom, top));
        assertEquals("Neptune's Domain activated!", last(dom));
        assertTrue(world.method_8320(top.method_10084()).method_26215(), "no second block");
        assertEquals(1, stack.method_7947());

        world.method_22352(top, false);
        var left = NeptunesDomainBlock.getDomainLocations("minecraft:overworld");
        // Breaking the block removes it from the registry, whose list may come back null once
        // nothing is left.
        assertTrue(left == null || !left.contains(top));

        // Used in the air with others online, Dom and Lou rise to 164, Lou's x unchanged, while
        // Lex at x 50 stays at 64; no item is spent.
        assertEquals(class_1269.field_5812, use(dom, ModBlocks.NEPTUNES_DOMAIN_ITEM, false));
        assertEquals(164, dom.method_23318());
        assertEquals(164, lou.method_23318());
        assertEquals(0, lou.method_23317());
        assertEquals(64, lex.method_23318());
        assertEquals(1, stack.method_7947());
        server.method_3760().remove(lou);
        server.method_3760().remove(lex);
        // With the others gone the use is an ordinary block-item use, and Dom stays at 164.
        assertEquals(class_1269.field_5811, use(dom, ModBlocks.NEPTUNES_DOMAIN_ITEM, false));
        assertEquals(164, dom.method_23318(), "no one else: an ordinary block item use");
    }
}
