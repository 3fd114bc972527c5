/*
 * Drives the locatenumbertwo, resetcooldowns and cleardomains subcommands through joined test
 * players, on a fresh server for each test, and checks the exact chat lines each command sends.
 * The first test places Number Two headbands in a series of spots and removes them one by one to
 * show the search order. The other tests check the per-player cooldown, the console refusal, the
 * admin reset of every cooldown kind, and the clearing of stored Neptune's Domain coordinates
 * before and after a restart.
 */
package net.weltara.sacredplus.command;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BiFunction;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.block.NeptunesDomainBlock;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.util.DomainCoordinatesSavedData;
import net.weltara.sacredplus.util.TeleportCooldownSavedData;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LocateNumberTwoCommandTest {
    static final String LOCATE = "/sacredplus locatenumbertwo";
    @TempDir Path dir;
    MinecraftServer server;
    class_3218 ow;
    /**
     * Numbers the throwaway players that locate creates, so each name is new.
     */
    int seekers;

    @BeforeEach
    void start() throws Exception {
        server = Start.startServer(dir.toFile());
        ow = server.method_30002();
    }

    /** A new player (so no cooldown of theirs) asks; returns what they were told. */
    String locate() {
        class_3222 p = server.method_3760().join("Seeker" + seekers++);
        Start.run(server, p, LOCATE);
        // Joining the lines with newlines lets a test match several consecutive lines with one
        // contains check.
        return String.join("\n", p.messages);
    }

    /**
     * In these tests Bob wears the headband at 0, 64, 0 in the overworld, so a successful search
     * reports exactly these three lines.
     */
    static final String BOB = "§6Number Two Headband Bearer: §fBob\n§6Location: §f0, 64, 0\n§6Dimension: §fminecraft:overworld";

    /** Runs the line as the player; returns what they were told meanwhile. */
    List<String> run(class_3222 p, String line) {
        // Clearing first keeps earlier messages out, so assertEquals can compare the full list.
        p.messages.clear();
        Start.run(server, p, line);
        return p.messages;
    }

    class_1799 two() { return new class_1799(ModItems.DIVINE_NUMBER_TWO_HEADBAND); }

    class_1533 frame(class_1299<? extends class_1533> type, class_3218 world, int x, class_1799 stack) {
        // Frames are placed at x, 65, x, so the reported location gives back the chosen x twice.
        class_1533 f = type.method_5883(world);
        f.method_5814(x, 65, x);
        f.method_6935(stack);
        world.method_8649(f);
        return f;
    }

    @Test
    void locateSearchesEachPlaceInOrder() {
        class_3222 bob = server.method_3760().join("Bob"), carol = server.method_3760().join("Carol");
        // One holder per source: Bob wears a headband and Carol keeps one in slot 5. Frames hold
        // one at x 3 in the overworld and at x 4 in the nether, and one lies dropped at 5.5. The
        // Challenger lies at 6.5 and also hangs in a frame at x 7.
        bob.method_5673(class_1304.field_6169, two());
        carol.method_31548().method_5447(5, two());
        class_1533 frame = frame(class_1299.field_6043, ow, 3, two());
        class_1533 glow = frame(class_1299.field_28401, server.method_3847(class_1937.field_25180), 4, two());
        class_1542 dropped = new class_1542(ow, 5.5, 64, 5.5, two());
        class_1542 challenger = new class_1542(ow, 6.5, 64, 6.5, new class_1799(ModItems.THE_CHALLENGER));
        ow.method_8649(dropped);
        ow.method_8649(challenger);
        class_1533 challengerFrame = frame(class_1299.field_6043, ow, 7, new class_1799(ModItems.THE_CHALLENGER));

        // Each step removes the holder just reported, so the next answer shows the next source in
        // the search's order.
        assertTrue(locate().contains(BOB));
        bob.method_5673(class_1304.field_6169, class_1799.field_8037);
        assertTrue(locate().contains("Number Two Headband (in inventory): §fCarol\n"));
        carol.method_31548().method_5447(5, class_1799.field_8037);
        assertTrue(locate().contains("(displayed): §fIn an item frame\n§6Location: §f3, 65, 3\n§6Dimension: §fminecraft:overworld"));
        frame.method_31472();
        assertTrue(locate().contains("(displayed): §fIn an item frame\n§6Location: §f4, 65, 4\n§6Dimension: §fminecraft:the_nether"));
        glow.method_31472();
        // The item dropped at 5.5, 64, 5.5 is reported as 5, 64, 5.
        assertTrue(locate().contains("(dropped): §fOn the ground\n§6Location: §f5, 64, 5"));
        dropped.method_31472();

        class_2338 pos = new class_2338(20, 64, 20);
        List<class_2248> blocks = List.of(class_2246.field_10034, class_2246.field_10603, class_2246.field_16328,
            class_2246.field_10312, class_2246.field_10200, class_2246.field_10228);
        List<BiFunction<class_2338, class_2680, class_2621>> makers = List.of(class_2595::new, class_2627::new,
            class_3719::new, class_2614::new, class_2601::new, class_2608::new);
        List<String> names = List.of("Chest", "Shulker Box", "Barrel", "Hopper", "Dispenser", "Dropper");
        // Each container type in turn is placed at 20, 64, 20 with a headband in slot 4. The next
        // container's block and block entity then take the same spot.
        for (int i = 0; i < 6; i++) {
            class_2680 state = blocks.get(i).method_9564();
            ow.method_8501(pos, state);
            class_2621 box = makers.get(i).apply(pos, state);
            box.method_5447(4, two());
            ow.method_8438(box);
            assertTrue(locate().contains("(in container): §fInside " + names.get(i) + "\n§6Location: §f20, 64, 20"), names.get(i));
        }
        // Clearing the spot leaves only The Challenger, which the search reports once no headband
        // is found.
        ow.method_8501(pos, class_2246.field_10124.method_9564());

        assertTrue(locate().contains("The Challenger (crafting ingredient): §fOn the ground\n§6Location: §f6, 64, 6"));
        challenger.method_31472();
        assertTrue(locate().contains("The Challenger (in item frame): §fDisplayed\n§6Location: §f7, 65, 7"));
        challengerFrame.method_31472();

        // Nothing left: the last known wearer, and no cooldown starts.
        class_3222 dave = server.method_3760().join("Dave");
        // Both of Dave's runs get the same not-found reply, so a failed search sets no cooldown.
        // The reply names Carol, the last player found holding the headband, not Bob.
        Start.run(server, dave, LOCATE);
        Start.run(server, dave, LOCATE);
        assertEquals(List.of("§cThe Number Two Headband could not be located anywhere in the world.", "§7Last known wearer: §fCarol",
            "§cThe Number Two Headband could not be located anywhere in the world.", "§7Last known wearer: §fCarol"), dave.messages);
    }

    @Test
    void locateHasAnHourCooldownPerPlayerAndRefusesTheConsole() {
        class_3222 alice = server.method_3760().join("Alice"), bob = server.method_3760().join("Bob");
        bob.method_5673(class_1304.field_6169, two());
        long t0 = ow.method_8510();
        // Alice's first search succeeds and her immediate second one is refused, while Bob's own
        // search is unaffected, so the cooldown is per player.
        assertEquals(List.of(BOB), run(alice, LOCATE));
        assertEquals(List.of("§cCommand on cooldown! Time remaining: 59m 59s"), run(alice, LOCATE));
        assertEquals(List.of(BOB), run(bob, LOCATE));

        while (ow.method_8510() < t0 + 71999) server.tick();
        // An hour is 72000 ticks at 20 per second. Just short of that, the message still shows 0m
        // 0s, and the next search succeeds.
        assertTrue(run(alice, LOCATE).contains("§cCommand on cooldown! Time remaining: 0m 0s"));
        assertTrue(run(alice, LOCATE).contains(BOB));

        server.method_3734().method_44252(server.method_3739(), "sacredplus locatenumbertwo");
        // Run from the server's own source, the command replies only with the refusal.
        assertEquals(List.of("This command can only be used by players."), server.consoleMessages);
    }

    @Test
    void resetCooldownsCountsAndClearsEveryType() {
        class_3222 alice = server.method_3760().join("Alice"), bob = server.method_3760().join("Bob");
        server.method_3760().join("Carol").method_5673(class_1304.field_6169, two());
        // Sets up two locate cooldowns, then uses Tempus Pluvia, the Cursed Chime and Neptune's
        // Tempest, setting field_7520 before the last two, and adds a nether teleport cooldown for
        // Bob.
        Start.run(server, alice, LOCATE);
        Start.run(server, bob, LOCATE);
        alice.method_5673(class_1304.field_6173, new class_1799(ModItems.TEMPUS_PLUVIA));
        ModItems.TEMPUS_PLUVIA.method_7836(ow, alice, class_1268.field_5808);
        alice.field_7520 = 5;
        class_1799 chime = new class_1799(ModItems.CURSED_CHIME);
        alice.method_5673(class_1304.field_6173, chime);
        ModItems.CURSED_CHIME.method_7836(ow, alice, class_1268.field_5808);
        alice.field_7520 = 10;
        ModItems.NEPTUNES_TEMPEST.method_7836(ow, alice, class_1268.field_5808);
        TeleportCooldownSavedData.get(server.method_3847(class_1937.field_25180)).setCooldown(bob.method_5667(), 1);

        // Bob lacks the permission, so he gets no Reset line.
        assertFalse(run(bob, "/sacredplus resetcooldowns").toString().contains("Reset"));
        alice.permissionLevel = 4;
        // The six reset entries are the two locate cooldowns plus one under each of the four item
        // headings.
        assertEquals(List.of("§aReset 6 cooldown(s) across all items:", "§7- /locate numbertwo: 2", "§7- Cursed Chime: 1",
            "§7- Tempus Pluvia: 1", "§7- Neptune's Wrath: 1", "§7- Neptune's Tempest: 1"), run(alice, "/sacredplus resetcooldowns"));
        // After the reset Alice can search again, both items are expected to return field_5812 on
        // use, and Bob's nether teleport cooldown is gone.
        assertTrue(run(alice, LOCATE).get(0).startsWith("§6Number Two Headband Bearer: §fCarol"));
        assertEquals(class_1269.field_5812, ModItems.TEMPUS_PLUVIA.method_7836(ow, alice, class_1268.field_5808).method_5467());
        assertTrue(TeleportCooldownSavedData.get(server.method_3847(class_1937.field_25180)).getAllCooldowns().isEmpty());
        alice.field_7520 = 10;
        assertEquals(class_1269.field_5812, ModItems.NEPTUNES_TEMPEST.method_7836(ow, alice, class_1268.field_5808).method_5467());

        // The Demon Dogs summoned before the reset still leave 4200 ticks after.
        for (int i = 0; i < 4200; i++) server.tick();
        // Ticking the chime in Alice's inventory after 4200 ticks is expected to leave no
        // class_1493 entity within 20 blocks of her.
        ModItems.CURSED_CHIME.method_7888(chime, ow, alice, 0, true);
        server.tick();
        assertTrue(ow.method_8390(class_1493.class, alice.method_5829().method_1014(20), d -> true).isEmpty());
    }

    @Test
    void clearDomainsCountsAndClearsMemoryAndSavedData() throws Exception {
        class_3218 nether = server.method_3847(class_1937.field_25180);
        // Three domains in two worlds: two in the overworld and one in the nether.
        NeptunesDomainBlock.registerDomain(ow, new class_2338(1, 60, 1));
        NeptunesDomainBlock.registerDomain(ow, new class_2338(40, 60, 9));
        NeptunesDomainBlock.registerDomain(nether, new class_2338(2, 70, 2));
        class_3222 alice = server.method_3760().join("Alice");

        // Without permission the command clears nothing, so the overworld list is still there.
        Start.run(server, alice, "/sacredplus cleardomains");
        assertNotNull(NeptunesDomainBlock.getDomainLocations("minecraft:overworld"));
        alice.permissionLevel = 4;
        assertEquals(List.of("§aCleared 3 Neptune's Domain coordinate(s) from all worlds."), run(alice, "/sacredplus cleardomains"));
        // Both the in-memory lists and each world's saved data are emptied.
        assertNull(NeptunesDomainBlock.getDomainLocations("minecraft:overworld"));
        assertNull(NeptunesDomainBlock.getDomainLocations("minecraft:the_nether"));
        assertTrue(DomainCoordinatesSavedData.get(ow).getAllDomains().isEmpty());
        assertTrue(DomainCoordinatesSavedData.get(nether).getAllDomains().isEmpty());

        // A domain kept over a restart is not listed twice when another is added after it.
        NeptunesDomainBlock.registerDomain(ow, new class_2338(1, 60, 1));
        server.stop();
        server = Start.startServer(dir.toFile());
        NeptunesDomainBlock.registerDomain(server.method_30002(), new class_2338(5, 60, 5));
        alice = server.method_3760().join("Alice");
        alice.permissionLevel = 4;
        // One domain reloaded from saved data plus one added after the restart gives 2.
        assertEquals(List.of("§aCleared 2 Neptune's Domain coordinate(s) from all worlds."), run(alice, "/sacredplus cleardomains"));
    }
}
