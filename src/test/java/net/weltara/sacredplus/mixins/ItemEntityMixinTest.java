/*
 * Checks on a started server that an item entity holding a mod item differs from one holding a
 * vanilla item. Over 7000 ticks only the vanilla one is removed and only the mod one glows, and
 * 100 damage is refused by the mod entity but removes a fresh vanilla one.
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

class ItemEntityMixinTest {
    @TempDir Path dir;

    @Test
    void modItemEntitiesNeverDespawnGlowAndTakeNoDamage() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3218 world = server.method_30002();
        class_1542 mod = new class_1542(world, 0, 64, 0, new class_1799(ModItems.TEMPUS_PLUVIA));
        class_1542 vanilla = new class_1542(world, 0, 64, 0, new class_1799(class_1802.field_20391));
        world.method_8649(mod);
        world.method_8649(vanilla);
        for (int i = 0; i < 7000; i++) {
            vanilla.field_6012 = Integer.MIN_VALUE; // the entity age held down does not keep an item
            server.tick();
        }
        assertFalse(mod.method_31481());
        assertTrue(vanilla.method_31481());
        assertTrue(mod.method_5851());
        assertFalse(vanilla.method_5851());
        assertFalse(mod.method_5643(world.method_48963().method_48830(), 100));
        assertFalse(mod.method_31481());
        // A new entity, never added to the world, shows that the same damage does remove a vanilla
        // item.
        class_1542 other = new class_1542(world, 0, 64, 0, new class_1799(class_1802.field_20391));
        assertTrue(other.method_5643(world.method_48963().method_48830(), 100));
        assertTrue(other.method_31481());
    }
}
