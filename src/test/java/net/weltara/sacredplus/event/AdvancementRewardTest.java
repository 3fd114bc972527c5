/*
 * Checks that finishing certain advancements pays points and player worth once per player,
 * announced in that player's chat. adv builds a bare class_8779 from an id and its criterion
 * names, so a test can award criteria one at a time.
 */
package net.weltara.sacredplus.event;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import java.util.Set;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import net.weltara.sacredplus.util.PlayerStats;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdvancementRewardTest {
    @TempDir Path dir;

    private static class_8779 adv(String id, String... criteria) {
        return new class_8779(class_2960.method_60654(id), new class_161(Set.of(criteria)));
    }

    @Test
    void completingAListedAdvancementPaysItsRewardOncePerPlayer() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 p = server.method_3760().join("Alice");
        PlayerStats stats = PlayerStatsTracker.getStats(p);
        class_8779 stone = adv("minecraft:story/mine_stone", "get_stone");
        p.method_14236().method_12878(stone, "get_stone");
        // 500 + 50 = 550 for story/mine_stone; worth stays at 150 and a single chat line is sent.
        assertEquals(550, stats.getPoints());
        assertEquals(150, stats.getPlayerWorth());
        assertTrue(p.messages.contains("§a§l[SacredPlus] §aAlice §fgained §e50 Points §ffor completing story/mine_stone"), p.messages.toString());
        assertEquals(1, p.messages.size());

        // Awarding again, rejoining and awarding again pays nothing more, and story/root pays
        // nothing; the stats object fetched before the rejoin still shows the total.
        p.method_14236().method_12878(stone, "get_stone");
        server.method_3760().remove(p);
        p = server.method_3760().join("Alice");
        p.method_14236().method_12878(stone, "get_stone");
        p.method_14236().method_12878(adv("minecraft:story/root", "crafting_table"), "crafting_table");
        assertEquals(550, stats.getPoints());

        class_8779 effects = adv("minecraft:nether/all_effects", "a", "b");
        // With two criteria nothing is paid until both are done; then points go from 550 to 1650
        // (+1100) and worth from 150 to 475 (+325).
        p.method_14236().method_12878(effects, "a");
        assertEquals(550, stats.getPoints());
        p.method_14236().method_12878(effects, "b");
        assertEquals(1650, stats.getPoints());
        assertEquals(475, stats.getPlayerWorth());
        assertEquals(2, p.messages.size());
    }
}
