package net.weltara.sacredplus;

import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Start;
import java.nio.file.Path;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir Path dir;

    @Test
    void pointsSurviveARestart() throws Exception {
        MinecraftServer server = Start.startServer(dir.toFile());
        class_3222 alice = server.method_3760().join("Alice");
        alice.permissionLevel = 4;
        server.method_3760().join("Bob");
        Start.run(server, alice, "/sacredplus points add Bob 25");
        server.stop();

        server = Start.startServer(dir.toFile());
        alice = server.method_3760().join("Alice");
        server.method_3760().join("Bob");
        Start.run(server, alice, "/sacredplus stats Bob");
        assertTrue(alice.messages.contains("§ePoints: §f525"), alice.messages.toString());
    }
}
