// Stand-in for Minecraft's MinecraftServer: three worlds on a world folder, players, scoreboard, commands, ticks.
package net.minecraft.server;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.minecraft.*;

public abstract class MinecraftServer {
    protected final File worldFolder;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_3312 userCache;
    private long time; // the world time, kept in <world>/level.txt as level.dat keeps it
    private final class_2995 scoreboard = new class_2995();
    private class_2170 commandManager;
    private class_1845 brewingRecipeRegistry;
    /** What the console was told. */
    public final List<String> consoleMessages = new ArrayList<>();

    protected MinecraftServer(File worldFolder) {
        this.worldFolder = worldFolder;
        this.userCache = new class_3312(new File(worldFolder, "usercache.json"));
    }

    /** Loads the overworld, the nether and the end, and the scoreboard from the overworld's saved data. */
    protected void method_3735() { // loadWorld
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180, class_1937.field_25181)) {
            worlds.put(key, new class_3218(this, key, worldFolder));
        }
        method_30002().method_17983().method_17924(scoreboard.method_52297(), "scoreboard");
    }

    /** Starts as the game does: the saved time, worlds, commands (firing command registration), brewing recipes, SERVER_STARTED. */
    public void start() {
        File level = new File(worldFolder, "level.txt");
        try {
            if (level.exists()) time = Long.parseLong(Files.readString(level.toPath()).trim());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        method_3735();
        commandManager = new class_2170(class_2170.class_5364.field_25419);
        class_1845.class_9665 brewing = new class_1845.class_9665();
        FabricBrewingRecipeRegistryBuilder.BUILD.invoker().build(brewing);
        brewingRecipeRegistry = brewing.method_59701();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public void tick() {
        time++;
        for (class_3218 world : worlds.values()) world.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Fires SERVER_STOPPING, lets the players go, then writes every world's saved data, the time and the user cache. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : new ArrayList<>(playerManager.method_14571())) playerManager.remove(player);
        for (class_3218 world : worlds.values()) world.method_17983().method_125();
        try {
            worldFolder.mkdirs();
            Files.writeString(new File(worldFolder, "level.txt").toPath(), Long.toString(time));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        userCache.method_14518();
    }

    public Iterable<class_3218> method_3738() { return worlds.values(); } // getWorlds
    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); } // getWorld
    public class_3218 method_30002() { return worlds.get(class_1937.field_25179); } // getOverworld
    public class_3324 method_3760() { return playerManager; } // getPlayerManager
    public long time() { return time; }
    public class_3312 method_3793() { return userCache; } // getUserCache
    public class_2995 method_3845() { return scoreboard; } // getScoreboard
    public class_2170 method_3734() { return commandManager; } // getCommandManager
    public class_1845 method_3830() { return brewingRecipeRegistry; } // getBrewingRecipeRegistry
    public class_2168 method_3739() { // getCommandSource
        return new class_2168(this, null, method_30002(), 4, "Server");
    }
}
