/*
 * Tests Thornvayne on a started server. A sneaking use toggles a mute aura that mutes players
 * within 100 blocks of its user on the server, and sets the client's mute state once the client
 * runs its queued tasks. A plain use returns a different result and mutes nobody. Hits through
 * strike build a combo while each follows the last within 40 ticks, adding bonus damage and an
 * overlay count.
 */
package net.weltara.sacredplus.item;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.client.ClientMuteState;
import net.weltara.sacredplus.util.MuteAuraManager;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ThornvayneItemTest {
    @TempDir Path dir;

    private static class_1269 use(class_3222 p, boolean sneak) {
        p.method_5660(sneak);
        p.method_5673(class_1304.field_6173, new class_1799(ModItems.THORNVAYNE));
        return ModItems.THORNVAYNE.method_7836(p.method_37908(), p, class_1268.field_5808).method_5467();
    }

    /** The game's attack: the sword's own hit, then postHit when it landed. */
    private static void strike(class_3222 p, class_1309 target, class_1799 sword) {
        // postHit runs only when method_5643 returns true, so a refused hit adds no bonus and no
        // combo step.
        if (target.method_5643(p.method_48923().method_48802(p), 5)) ModItems.THORNVAYNE.method_7873(sword, target, p);
    }

    /**
     * Clears both players' sent packets, then plays a sound at 5, 64, 0 with no source player, so
     * each list afterwards holds only that sound's packet if it was sent.
     */
    private static void ring(class_3222 a, class_3222 b) {
        a.field_13987.sentPackets.clear();
        b.field_13987.sentPackets.clear();
        a.method_37908().method_43128(null, 5, 64, 0, class_3417.field_14891, class_3419.field_15245, 1f, 1f);
    }

    @Test
    void muteAuraSilencesNearbyPlayersOnServerAndClient() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 alice = server.method_3760().join("Alice");
        class_3222 bob = server.method_3760().join("Bob");
        bob.method_5814(10, 64, 0);
        class_1144 sounds = class_310.method_1551().method_1483();
        class_1113 bell = () -> class_2960.method_60656("block.note_block.bell");

        assertEquals(class_1269.field_5812, use(alice, true));
        assertEquals("§bMute Aura activated §7- nearby players are silenced.", alice.overlayMessages.get(0));
        server.tick();
        assertFalse(ClientMuteState.isMuted(), "set only when the client runs its queue");
        class_310.method_1551().runTasks();
        assertTrue(ClientMuteState.isMuted());
        // While muted, the client's sound manager does not record the bell as played.
        sounds.method_4873(bell);
        assertFalse(sounds.played().contains(bell));
        // Alice, the aura's user, still receives the sound packet, while Bob at 10 blocks gets
        // none.
        ring(alice, bob);
        assertEquals(1, alice.field_13987.sentPackets.size());
        assertTrue(bob.field_13987.sentPackets.isEmpty());

        use(alice, true);
        assertEquals("§7Mute Aura deactivated.", alice.overlayMessages.get(1));
        server.tick();
        class_310.method_1551().runTasks();
        assertFalse(ClientMuteState.isMuted());
        sounds.method_4873(bell);
        assertTrue(sounds.played().contains(bell));
        ring(alice, bob);
        assertEquals(1, bob.field_13987.sentPackets.size());
    }

    @Test
    void auraReachesExactly100BlocksAndEndsWhenItsUserLeaves() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 ann = server.method_3760().join("Ann");
        class_3222 ned = server.method_3760().join("Ned");
        class_3222 fay = server.method_3760().join("Fay");
        ned.method_5814(100, 64, 0);
        fay.method_5814(0, 64, 100.5);

        // Without sneaking, the use returns field_5811 and starts no aura.
        assertEquals(class_1269.field_5811, use(ann, false));
        server.tick();
        assertFalse(MuteAuraManager.isMuted(ned.method_5667()));
        // Ned at exactly 100 blocks is muted while Fay at 100.5 is not, and the user is not muted
        // by her own aura.
        use(ann, true);
        server.tick();
        assertTrue(MuteAuraManager.isMuted(ned.method_5667()));
        assertFalse(MuteAuraManager.isMuted(fay.method_5667()));
        assertFalse(MuteAuraManager.isMuted(ann.method_5667()));

        // Removing the user ends the mute by the next tick, and rejoining does not bring it back.
        server.method_3760().remove(ann);
        server.tick();
        assertFalse(MuteAuraManager.isMuted(ned.method_5667()));
        server.method_3760().join("Ann");
        server.tick();
        assertFalse(MuteAuraManager.isMuted(ned.method_5667()), "the aura stays off after a rejoin");
    }

    @Test
    void hitsWithin40TicksBuildACombo() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 cid = server.method_3760().join("Cid");
        class_7260 w = class_1299.field_38095.method_5883(cid.method_37908());
        cid.method_37908().method_8649(w);
        class_1799 sword = new class_1799(ModItems.THORNVAYNE);

        strike(cid, w, sword);
        assertEquals(20 - 5 - 1.65f, w.method_6032(), 1e-4, "the bonus lands in full after the sword's own hit");
        assertTrue(cid.overlayMessages.isEmpty());
        // Ten ticks clear the hurt-immunity, and the second hit adds a 3.6 bonus with the first
        // combo message, taking the warden from 13.35 to 4.75.
        for (int i = 0; i < 10; i++) server.tick();
        strike(cid, w, sword);
        assertEquals(20 - 5 - 1.65f - 5 - 3.6f, w.method_6032(), 1e-4);
        assertEquals("§6Combo x2!", cid.overlayMessages.get(0));
        // Exactly 40 ticks between hits still counts, so the third hit reaches x3 and gives
        // field_5904 lasting 60 ticks.
        for (int i = 0; i < 40; i++) server.tick();
        w.method_6033(20);
        strike(cid, w, sword);
        assertEquals("§6Combo x3!", cid.overlayMessages.get(1));
        assertEquals(60, w.method_6112(class_1294.field_5904).method_5584());

        // 41 ticks break the chain: the bonus drops back to 1.65 and no overlay message is added.
        for (int i = 0; i < 41; i++) server.tick();
        w.method_6033(20);
        strike(cid, w, sword);
        assertEquals(20 - 5 - 1.65f, w.method_6032(), 1e-4, "a gap over 40 ticks starts again");
        assertEquals(2, cid.overlayMessages.size());
    }
}
