/*
 * Runs the player hunter compass on a started server and checks, through the holder's chat
 * messages and stack size, three things. A use names the closest other player in the dimension
 * with whole coordinates and takes one compass in survival but none in creative. With nobody else
 * left, it says so and returns a different result while still taking one.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerHunterCompassItemTest {
    @TempDir Path dir;

    private static class_1269 use(class_3222 p) {
        return ModItems.PLAYER_HUNTER_COMPASS.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467();
    }

    @Test
    void compassGivesTheNearestPlayersCoordinatesAndIsUsedUpUnlessCreative() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 hal = server.method_3760().join("Hal");
        class_3222 pia = server.method_3760().join("Pia");
        class_3222 fio = server.method_3760().join("Fio");
        pia.method_5814(10.7, 64, -20.3);
        fio.method_5814(500, 64, 0);
        class_1799 stack = new class_1799(ModItems.PLAYER_HUNTER_COMPASS, 3);
        hal.method_5673(class_1304.field_6173, stack);

        assertEquals(class_1269.field_5812, use(hal));
        // Pia stands at 10.7, 64, -20.3 and is shown as 10, 64, -20, so fractions are cut toward
        // zero rather than floored; Fio at 500 is farther and is passed over.
        assertEquals("Nearest player: !#%&(@$^*) at X: 10, Y: 64, Z: -20", hal.messages.get(0));
        assertEquals(2, stack.method_7947());
        hal.method_31549().field_7477 = true;
        use(hal);
        assertEquals(2, stack.method_7947(), "not used up in creative");

        hal.method_31549().field_7477 = false;
        server.method_3760().remove(pia);
        server.method_3760().remove(fio);
        assertEquals(class_1269.field_5814, use(hal));
        assertEquals("No other players found in this dimension", hal.messages.get(2));
        assertEquals(1, stack.method_7947());
    }
}
