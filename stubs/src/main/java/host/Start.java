// The start: does the host's part of running the mod in the Minecraft stand-in, and no more.
// Usage: Start <world folder> <player>...  (stdin lines run as commands of the first player, op level 4)
//        Start datagen <output folder>
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1132;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Start {
    private static boolean initialized;

    private Start() {}

    /** Instantiates the entrypoints fabric.mod.json names under the key. */
    public static <T> List<T> entrypoints(String key, Class<T> type) throws Exception {
        List<T> found = new ArrayList<>();
        try (var in = Start.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (var name : mod.getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                found.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        }
        return found;
    }

    /** Calls the main and client entrypoints once per JVM, as the loader does. */
    public static void initMod() throws Exception {
        if (initialized) return;
        initialized = true;
        for (ModInitializer m : entrypoints("main", ModInitializer.class)) m.onInitialize();
        for (ClientModInitializer c : entrypoints("client", ClientModInitializer.class)) c.onInitializeClient();
    }

    /** Starts an integrated server on the folder and ticks it once, so the world has a time before anyone joins. */
    public static MinecraftServer startServer(File worldFolder) throws Exception {
        initMod();
        MinecraftServer server = new class_1132(worldFolder);
        server.start();
        server.tick();
        return server;
    }

    /** Runs one command line as the player, then a server tick and the client's queued tasks. */
    public static void run(MinecraftServer server, class_3222 player, String line) {
        server.method_3734().method_44252(player.method_5671(), line);
        server.tick();
        class_310.method_1551().runTasks();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 2 && args[0].equals("datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator(Path.of(args[1]));
            for (DataGeneratorEntrypoint d : entrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                d.onInitializeDataGenerator(generator);
            }
            generator.run();
            return;
        }
        class_3222.messageListener = (player, text) -> System.out.println("[" + player.method_5477().getString() + "] " + text);
        MinecraftServer server = startServer(new File(args[0]));
        List<class_3222> players = new ArrayList<>();
        for (int i = 1; i < args.length; i++) players.add(server.method_3760().join(args[i]));
        players.get(0).permissionLevel = 4;
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) run(server, players.get(0), line.trim());
        }
        server.stop();
    }
}
