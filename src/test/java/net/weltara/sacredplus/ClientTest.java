/*
 * Checks two client-side features on a started server with one joined player: the mute flag
 * carried by MuteAuraPayload, and the builtin renderer of Neptune's Wrath.
 */
package net.weltara.sacredplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;
import java.nio.file.Path;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4587;
import net.weltara.sacredplus.client.ClientMuteState;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.network.MuteAuraPayload;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientTest {
    @TempDir Path dir;

    @Test
    void clientTakesMutePayloadAndDrawsNeptunesWrath() throws Exception {
        class_3222 alice = Start.startServer(dir.toFile()).method_3760().join("Alice");
        ServerPlayNetworking.send(alice, new MuteAuraPayload(true));
        // Sending only queues the packet; running the client's queued tasks applies it before
        // ClientMuteState is read.
        class_310.method_1551().runTasks();
        assertTrue(ClientMuteState.isMuted());
        ServerPlayNetworking.send(alice, new MuteAuraPayload(false));
        class_310.method_1551().runTasks();
        assertFalse(ClientMuteState.isMuted());

        class_4587 matrices = new class_4587();
        int[] drawn = {0, 0};
        // The vertex consumer ignores every argument except y. It counts each vertex in drawn[1]
        // if the vertex lies above the origin, and in drawn[0] otherwise.
        BuiltinItemRendererRegistry.INSTANCE.get(ModItems.NEPTUNES_WRATH).render(new class_1799(ModItems.NEPTUNES_WRATH),
                matrices, layer -> (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> drawn[y > 0 ? 1 : 0]++, 15728880, 0);
        // A depth back at 0 means every matrix pushed during rendering was popped again.
        assertEquals(0, matrices.depth());
        assertTrue(drawn[0] > 0);
        assertEquals(0, drawn[1], "the model is drawn mirrored, below the origin");
    }
}
