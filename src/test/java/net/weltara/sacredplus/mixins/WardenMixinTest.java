/*
 * Tests how wardens named Mahoraga differ from plain ones on a started server. They turn nearby
 * water one level below them into field_10110 and reach 1280 on method_51299().method_49797()
 * against 16. They may also target a cursed chime carrier that plain wardens skip, and they use
 * their own texture.
 */
package net.weltara.sacredplus.mixins;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.item.ModItems;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WardenMixinTest {
    @TempDir Path dir;

    private static class_7260 warden(class_3218 world, String name, int x) {
        class_7260 w = class_1299.field_38095.method_5883(world);
        if (name != null) w.method_5665(class_2561.method_43470(name));
        // Centres the warden on block x, 0 at height 64, so water at y 63 is the layer just below
        // its feet.
        w.method_5814(x + 0.5, 64, 0.5);
        world.method_8649(w);
        return w;
    }

    @Test
    void mahoragaFreezesWaterWithinEightBlocksBelowIt() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3218 world = server.method_30002();
        class_2680 water = class_2246.field_10382.method_9564();
        class_2338[] frozen = {new class_2338(0, 63, 0), new class_2338(8, 63, 0), new class_2338(-4, 63, 5)};
        // (6, 63, 6) lies about 8.49 blocks out, past the limit that (8, 63, 0) and (-4, 63, 5) at
        // about 6.4 fall within; (0, 64, 1) is level with the feet, not below, and (100, 63, 0) is
        // under the unnamed warden.
        class_2338[] kept = {new class_2338(6, 63, 6), new class_2338(0, 64, 1), new class_2338(100, 63, 0)};
        for (class_2338 p : frozen) world.method_8501(p, water);
        for (class_2338 p : kept) world.method_8501(p, water);
        warden(world, "Mahoraga", 0);
        warden(world, null, 100);
        server.tick();
        for (class_2338 p : frozen) assertTrue(world.method_8320(p).method_27852(class_2246.field_10110), p.toString());
        for (class_2338 p : kept) assertTrue(world.method_8320(p).method_27852(class_2246.field_10382), p.toString());
    }

    @Test
    void onlyMahoragaHearsFarTargetsChimeCarriersAndWearsItsTexture() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3218 world = server.method_30002();
        class_7260 mahoraga = warden(world, "Mahoraga", 0), plain = warden(world, null, 5);
        class_3222 carrier = server.method_3760().join("Alice"), other = server.method_3760().join("Bob");
        carrier.method_31548().method_5447(20, new class_1799(ModItems.CURSED_CHIME));

        assertEquals(1280, mahoraga.method_51299().method_49797());
        assertEquals(16, plain.method_51299().method_49797());

        // The plain warden will not target the chime carrier but will target Bob, while Mahoraga
        // targets the carrier.
        assertFalse(plain.method_18395(carrier));
        assertTrue(plain.method_18395(other));
        assertTrue(mahoraga.method_18395(carrier));

        class_7287 renderer = new class_7287();
        assertEquals("sacredplus:textures/entity/warden/mahoraga.png", renderer.method_42606(mahoraga).toString());
        assertEquals("minecraft:textures/entity/warden/warden.png", renderer.method_42606(plain).toString());
    }
}
