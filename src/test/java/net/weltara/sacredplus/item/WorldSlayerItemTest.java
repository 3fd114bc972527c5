/*
 * Tests the World Slayer axe's per-tick call and hit call on a started server. Carried in any slot
 * it gives one effect, and in the selected slot it adds effects chosen by the biome at the
 * player's block, only on ticks whose world time is a multiple of 100. A hit makes the target glow
 * in listed biomes, and every fourth critical hit by the user adds an absorption level, up to five
 * hearts, with damage to the user resetting the count.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldSlayerItemTest {
    @TempDir Path dir;
    final class_1792 axe = ModItems.WORLD_SLAYER;
    /**
     * JUnit makes a new instance for each test method by default, so each test starts with its own
     * fresh stack.
     */
    final class_1799 stack = new class_1799(axe);

    private static void biome(class_3222 p, String id) {
        p.method_37908().setBiome(p.method_24515(), class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(id)));
    }

    @Test
    void carriedGivesFireResistanceAndSelectedGivesBiomeEffectsEvery100Ticks() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 p = server.method_3760().join("Wes");
        class_3218 world = p.method_51469();
        while (world.method_8510() % 100 != 0) server.tick();

        // The loop above stops on a time divisible by 100; unselected slot 5 gives field_5918 for
        // 120 ticks and nothing else.
        axe.method_7888(stack, world, p, 5, false);
        assertEquals(120, p.method_6112(class_1294.field_5918).method_5584());
        assertEquals(1, p.method_6088().size(), "no biome effect unless selected");
        axe.method_7888(stack, world, p, 0, true);
        assertTrue(p.method_6059(class_1294.field_5924), "plains is in neither list");
        biome(p, "desert");
        axe.method_7888(stack, world, p, 0, true);
        assertEquals(100, p.method_6112(class_1294.field_5910).method_5584());
        biome(p, "deep_ocean");
        axe.method_7888(stack, world, p, 0, true);
        assertTrue(p.method_6059(class_1294.field_5909) && p.method_6059(class_1294.field_5911));

        // One tick later the time is off the 100 boundary, so even the selected call adds nothing.
        server.tick();
        p.method_6088().clear();
        axe.method_7888(stack, world, p, 0, true);
        assertTrue(p.method_6088().isEmpty());
    }

    @Test
    void hitsGlowInListedBiomesAndCriticalHitsBuildAbsorptionUntilDamaged() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 p = server.method_3760().join("Cora");
        class_7260 w = class_1299.field_38095.method_5883(p.method_37908());

        axe.method_7873(stack, w, p);
        assertFalse(w.method_6059(class_1294.field_5912));
        biome(p, "desert");
        axe.method_7873(stack, w, p);
        assertEquals(100, w.method_6112(class_1294.field_5912).method_5584());

        // With field_6017 at 2 while still on the ground, and then with it at 0, eight hits give
        // no absorption.
        p.field_6017 = 2;
        for (int i = 0; i < 4; i++) axe.method_7873(stack, w, p);
        p.field_6017 = 0;
        p.method_24830(false);
        for (int i = 0; i < 4; i++) axe.method_7873(stack, w, p);
        assertFalse(p.method_6059(class_1294.field_5898), "on the ground or not falling is no critical hit");

        p.field_6017 = 2;
        for (int i = 0; i < 3; i++) axe.method_7873(stack, w, p);
        assertFalse(p.method_6059(class_1294.field_5898));
        // The fourth airborne falling hit gives amplifier 0 and 2 absorption points; 20 more reach
        // amplifier 4 and 10 points, the cap, though 24 hits would make six steps.
        axe.method_7873(stack, w, p);
        assertEquals(0, p.method_6112(class_1294.field_5898).method_5578());
        assertEquals(2, p.method_6067(), "one heart");
        for (int i = 0; i < 20; i++) axe.method_7873(stack, w, p);
        assertEquals(4, p.method_6112(class_1294.field_5898).method_5578(), "at most 5 hearts");
        assertEquals(10, p.method_6067());

        p.method_5643(p.method_48923().method_48830(), 1f);
        p.method_6016(class_1294.field_5898);
        for (int i = 0; i < 4; i++) axe.method_7873(stack, w, p);
        assertEquals(0, p.method_6112(class_1294.field_5898).method_5578(), "damage resets the count");
    }
}
