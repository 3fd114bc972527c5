// Stand-in for Minecraft's ServerWorld (class_3218): ticks time, weather and entities; saved data in <world>/<dim>/data.
package net.minecraft;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_26 persistentStateManager;
    private final class_3215 chunkManager = new class_3215(this);
    private int rainTime, thunderTime;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, File worldFolder) {
        super(key, false);
        this.server = server;
        this.persistentStateManager = new class_26(new File(worldFolder, key.method_29177().method_12832() + "/data"), null);
    }

    @Override public MinecraftServer method_8503() { return server; } // getServer
    public class_26 method_17983() { return persistentStateManager; } // getPersistentStateManager
    public class_3215 method_14178() { return chunkManager; } // getChunkManager

    @Override
    public List<class_3222> method_18456() { // getPlayers
        List<class_3222> players = new ArrayList<>();
        for (class_3222 p : server.method_3760().method_14571()) {
            if (p.method_37908() == this) players.add(p);
        }
        return players;
    }

    public Iterable<class_1297> method_27909() { return allEntities(); } // iterateEntities

    public class_1297 method_14190(UUID uuid) { // getEntity
        for (class_1297 e : allEntities()) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) { // getEntitiesByType
        List<T> found = new ArrayList<>();
        for (class_1297 e : allEntities()) {
            T t = filter.method_31796(e);
            if (t != null && !e.method_31481() && predicate.test(t)) found.add(t);
        }
        return found;
    }

    /**
     * The clear duration is ignored here. The game stores it, and stores the rain and thunder
     * times whatever the flags are.
     */
    public void method_27910(int clearDuration, int rainDuration, boolean raining, boolean thundering) { // setWeather
        this.raining = raining;
        this.thundering = thundering;
        rainTime = raining ? rainDuration : 0;
        thunderTime = thundering ? rainDuration : 0;
    }

    /** One game tick: weather advances, then every entity ticks and removed ones leave. */
    public void tick() {
        // Here weather simply ends when its time runs out. The game instead toggles it and draws a
        // new random duration.
        if (rainTime > 0 && --rainTime == 0) raining = false;
        if (thunderTime > 0 && --thunderTime == 0) thundering = false;
        for (class_1297 e : new ArrayList<>(allEntities())) {
            if (!e.method_31481()) e.method_5773();
        }
        entities.removeIf(class_1297::method_31481);
    }
}
