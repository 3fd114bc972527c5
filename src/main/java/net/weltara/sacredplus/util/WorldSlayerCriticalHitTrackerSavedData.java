/*
 * Holds a single critical-hit count for the whole server, not one per player, in the saved data of
 * the world that server.method_30002() returns. Every change calls method_80 so it gets saved.
 * method_75 writes the count under the tag name criticalHitCount, and fromNbt reads it back from
 * that same name.
 */
package net.weltara.sacredplus.util;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class WorldSlayerCriticalHitTrackerSavedData extends class_18 {
    private static final String KEY = "worldslayer_critical_hit_tracker";
    public static final class_18.class_8645<WorldSlayerCriticalHitTrackerSavedData> TYPE = new class_18.class_8645<>(
            WorldSlayerCriticalHitTrackerSavedData::new,
            WorldSlayerCriticalHitTrackerSavedData::fromNbt,
            null
    );
    
    private int criticalHitCount = 0;

    public static WorldSlayerCriticalHitTrackerSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    public int getCriticalHitCount() {
        return criticalHitCount;
    }

    public void incrementCriticalHitCount() {
        this.criticalHitCount++;
        this.method_80();
    }

    public void setCriticalHitCount(int count) {
        // Negative input is clamped, so setCriticalHitCount(-3) stores 0 while 7 stores 7;
        // incrementCriticalHitCount has no upper bound.
        this.criticalHitCount = Math.max(0, count);
        this.method_80();
    }

    public void reset() {
        this.criticalHitCount = 0;
        this.method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10569("criticalHitCount", criticalHitCount);
        return nbt;
    }

    public static WorldSlayerCriticalHitTrackerSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        WorldSlayerCriticalHitTrackerSavedData data = new WorldSlayerCriticalHitTrackerSavedData();
        // The tag name must match the one method_75 writes, or the saved count is not read back on
        // load.
        data.criticalHitCount = nbt.method_10550("criticalHitCount");
        return data;
    }
}
