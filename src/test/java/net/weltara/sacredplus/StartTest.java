/*
 * Starts a server and checks the mod's start-up work: registry entries and command names, the
 * brewing recipes for the Concentrated Zombie potions, the pause of survival timers while the
 * server is stopping, and points kept over a restart.
 */
package net.weltara.sacredplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.suggestion.Suggestion;
import host.Start;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1845;
import net.minecraft.class_1847;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.block.ModBlocks;
import net.weltara.sacredplus.effect.ModStatusEffects;
import net.weltara.sacredplus.item.ModArmorMaterials;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.potion.ModPotions;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir Path dir;

    /**
     * Builds the sacredplus id from a constant's name in lower case, so the field NEPTUNES_WRATH
     * maps to sacredplus:neptunes_wrath. The registry loops below rely on each public field being
     * named after its id.
     */
    private static class_2960 id(String path) {
        return class_2960.method_60655("sacredplus", path.toLowerCase());
    }

    @Test
    void initRegistersContentPayloadAndCommands() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        // Every public field of ModItems must be the very object registered under its lower-cased
        // name.
        for (Field f : ModItems.class.getFields())
            assertSame(f.get(null), class_7923.field_41178.method_10223(id(f.getName())), f.getName());
        assertSame(ModBlocks.NEPTUNES_DOMAIN, class_7923.field_41175.method_10223(id("neptunes_domain")));
        // The block and the block item share the id neptunes_domain, one in the block registry and
        // one in the item registry.
        assertSame(ModBlocks.NEPTUNES_DOMAIN_ITEM, class_7923.field_41178.method_10223(id("neptunes_domain")));
        class_1291 effect = class_7923.field_41174.method_10223(id("concentrated_zombie"));
        assertSame(ModStatusEffects.CONCENTRATED_ZOMBIE, effect);
        for (Field f : ModPotions.class.getFields()) {
            class_1842 potion = class_7923.field_41179.method_10223(id(f.getName()));
            // ModPotions fields are holders. Each holder's value must be the registered potion,
            // and the potion's first effect instance must carry the Concentrated Zombie effect.
            assertSame(((class_6880<?>) f.get(null)).comp_349(), potion, f.getName());
            assertSame(effect, potion.method_8049().get(0).method_5579().comp_349());
        }
        for (Field f : ModArmorMaterials.class.getFields())
            assertSame(((class_6880<?>) f.get(null)).comp_349(), class_7923.field_48976.method_10223(id(f.getName())));
        var d = server.method_3734().method_9235();
        // Completions after "sacredplus " list the subcommand names, which shows that the command
        // tree was registered without running any subcommand.
        var names = d.getCompletionSuggestions(d.parse("sacredplus ", server.method_3739())).join().getList().stream()
                .map(Suggestion::getText).toList();
        assertTrue(names.containsAll(List.of("locatenumbertwo", "stats", "numberoneheartgain")), names.toString());
    }

    @Test
    void brewingMakesConcentratedZombie() throws Exception {
        class_1845 brewing = Start.startServer(dir.toFile()).method_3830();
        // From the base potion field_8999, Cursed Flesh brews the plain potion; the two
        // ingredients below turn that potion into the long and strong versions.
        assertEquals(ModPotions.CONCENTRATED_ZOMBIE, brewing.craft(class_1847.field_8999, ModItems.CURSED_FLESH));
        assertEquals(ModPotions.LONG_CONCENTRATED_ZOMBIE, brewing.craft(ModPotions.CONCENTRATED_ZOMBIE, class_1802.field_8725));
        assertEquals(ModPotions.STRONG_CONCENTRATED_ZOMBIE, brewing.craft(ModPotions.CONCENTRATED_ZOMBIE, class_1802.field_8601));
    }

    @Test
    void stoppingPausesSurvivalTimers() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 alice = server.method_3760().join("Alice");
        for (int i = 0; i < 100; i++) server.tick();
        // Only the event: stop() would also disconnect Alice, which pauses the timer too.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
        PlayerStats stats = PlayerStatsTracker.getStats(alice);
        // After 100 ticks the paused timer holds 100 ticks and the session start reads 0, so no
        // session is left open.
        assertEquals(0, stats.getLastSessionStartTime());
        assertEquals(100, stats.getSurvivalTimeTicks());
    }

    @Test
    void pointsSurviveARestart() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 alice = server.method_3760().join("Alice");
        // Level 4 lets Alice run the points command.
        alice.permissionLevel = 4;
        server.method_3760().join("Bob");
        Start.run(server, alice, "/sacredplus points add Bob 25");
        server.stop();

        server = Start.startServer(dir.toFile());
        alice = server.method_3760().join("Alice");
        server.method_3760().join("Bob");
        Start.run(server, alice, "/sacredplus stats Bob");
        // Bob shows 525 points after the restart: the 25 added by the command on top of the 500
        // that the expected value implies he already had.
        assertTrue(alice.messages.contains("§ePoints: §f525"), alice.messages.toString());
    }
}
