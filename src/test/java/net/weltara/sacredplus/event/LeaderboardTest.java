/*
 * Checks the sidebar leaderboard: the 15 players with most points, each line a shared rank, the
 * name and the player's worth, while the score value holds the points. board runs the given
 * commands as the operator P0, ticks the server twenty times so the lines reflect them, and reads
 * the objective returned by method_1189 for class_8646.field_45157; line fetches one holder's
 * text, keyed by "$" plus the name.
 */
package net.weltara.sacredplus.event;

import static org.junit.jupiter.api.Assertions.*;

import host.Start;
import java.nio.file.Path;
import java.util.Map;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LeaderboardTest {
    @TempDir Path dir;

    private static Map<String, class_9014> board(MinecraftServer server, String... commands) {
        class_3222 op = server.method_3760().method_14566("P0");
        for (String c : commands) Start.run(server, op, c);
        for (int i = 0; i < 20; i++) server.tick();
        class_2995 scoreboard = server.method_3845();
        return scoreboard.scores(scoreboard.method_1189(class_8646.field_45157));
    }

    private static String line(Map<String, class_9014> scores, String name) {
        return scores.get("$" + name).method_55419().getString();
    }

    @Test
    void sidebarShowsTheTopFifteenByPointsWithSharedRanks() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        for (int i = 0; i < 16; i++) server.method_3760().join("P" + i);
        server.method_3760().method_14566("P0").permissionLevel = 4;
        // Sixteen players: P0 and P1 tie at 900 and share 1st, P2 at 800 is 3rd, the twelve at 500
        // are 4th, and P15 at 100 falls outside the fifteen shown.
        Map<String, class_9014> scores = board(server, "/sacredplus points set P0 900",
            "/sacredplus points set P1 900", "/sacredplus points set P2 800",
            "/sacredplus points set P15 100", "/sacredplus playerworth set P2 7");
        assertEquals(15, scores.size());
        assertEquals(900, scores.get("$P1").method_55409());
        assertEquals("§f1. §aP0 §7(150)", line(scores, "P0"));
        assertEquals("§f1. §aP1 §7(150)", line(scores, "P1"));
        assertEquals("§f3. §aP2 §7(7)", line(scores, "P2"));
        assertEquals("§f4. §aP14 §7(150)", line(scores, "P14"));
        assertNull(scores.get("$P15"));

        // At 1000 P15 enters first, pushing P0 and P1 to a shared 2nd and P2 to 4th, and one
        // 500-point player drops off.
        scores = board(server, "/sacredplus points set P15 1000");
        assertEquals(15, scores.size());
        assertEquals("§f1. §aP15 §7(150)", line(scores, "P15"));
        assertEquals("§f2. §aP0 §7(150)", line(scores, "P0"));
        assertEquals("§f4. §aP2 §7(7)", line(scores, "P2"));
    }

    @Test
    void linesSavedWithTheWorldAreResetWhenItIsOpenedAgain() throws Exception {
        MinecraftServer server = Start.startServer(dir.resolve("x").toFile());
        for (int i = 0; i < 16; i++) server.method_3760().join("P" + i);
        server.method_3760().method_14566("P0").permissionLevel = 4;
        assertEquals(15, board(server, "/sacredplus points set P15 100").size());
        server.stop();
        // Another world in between, as one game opens them one after another.
        server = Start.startServer(dir.resolve("y").toFile());
        server.method_3760().join("P0");
        board(server);
        server.stop();

        server = Start.startServer(dir.resolve("x").toFile());
        server.method_3760().join("P0").permissionLevel = 4;
        // P3 now has 0, the lowest of sixteen; the missing $P3 shows the line saved with x for P3
        // was cleared rather than kept beside the fresh fifteen.
        Map<String, class_9014> scores = board(server, "/sacredplus points set P3 0");
        assertEquals(15, scores.size());
        assertNull(scores.get("$P3"));
    }
}
