/*
 * Persists the freeze records as one saved-data object, kept under a fixed key in the main world's
 * data storage, so frozen entities outlast a restart. Each mutator changes the in-memory map and
 * then marks the object changed, so the NBT written by method_75 reflects the latest state.
 * fromNbt rebuilds the map when stored data is read. Records are keyed by entity UUID, so there is
 * at most one per entity.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class FreezeManagerSavedData extends class_18 {
    private static final String KEY = "sacredplus_freeze_manager";

    /**
     * Pairs the no-argument constructor, used when nothing is stored yet, with fromNbt, used when
     * stored data exists.
     */
    public static final class_18.class_8645<FreezeManagerSavedData> TYPE =
        new class_18.class_8645<>(FreezeManagerSavedData::new, FreezeManagerSavedData::fromNbt, null);

    public static class SavedFrozenEntry {
        public final UUID uuid;
        public final long endTick;
        public final double x;
        public final double y;
        public final double z;
        public final float yaw;
        public final float pitch;
        public final boolean wasMobAiDisabled;

        public SavedFrozenEntry(UUID uuid, long endTick, double x, double y, double z, float yaw, float pitch, boolean wasMobAiDisabled) {
            this.uuid = uuid;
            this.endTick = endTick;
            this.x = x;
            this.y = y;
            this.z = z;
            this.yaw = yaw;
            this.pitch = pitch;
            this.wasMobAiDisabled = wasMobAiDisabled;
        }
    }

    private final Map<UUID, SavedFrozenEntry> frozenEntries = new HashMap<>();

    /**
     * Always goes through the main world's storage, so every caller shares the one object kept
     * there under KEY.
     */
    public static FreezeManagerSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    /**
     * A record for a UUID already present is replaced. The position is split into plain x, y and z
     * doubles so it can be written without the vector type.
     */
    public void setFrozenEntry(UUID uuid, long endTick, class_243 pos, float yaw, float pitch, boolean wasMobAiDisabled) {
        frozenEntries.put(uuid, new SavedFrozenEntry(uuid, endTick, pos.field_1352, pos.field_1351, pos.field_1350, yaw, pitch, wasMobAiDisabled));
        method_80();
    }

    public void removeFrozenEntry(UUID uuid) {
        frozenEntries.remove(uuid);
        method_80();
    }

    /**
     * Returns a copy, so a caller looping over the result can't alter the stored records and isn't
     * affected by later puts or removals.
     */
    public Map<UUID, SavedFrozenEntry> getAllFrozenEntries() {
        return new HashMap<>(frozenEntries);
    }

    public void clearAll() {
        frozenEntries.clear();
        method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();
        // Each record becomes one compound in a list. The map key is not written on its own
        // because each record carries its own uuid.
        for (var entry : frozenEntries.entrySet()) {
            class_2487 entryNbt = new class_2487();
            SavedFrozenEntry fe = entry.getValue();
            entryNbt.method_25927("uuid", fe.uuid);
            entryNbt.method_10544("endTick", fe.endTick);
            entryNbt.method_10549("x", fe.x);
            entryNbt.method_10549("y", fe.y);
            entryNbt.method_10549("z", fe.z);
            entryNbt.method_10548("yaw", fe.yaw);
            entryNbt.method_10548("pitch", fe.pitch);
            entryNbt.method_10556("wasMobAiDisabled", fe.wasMobAiDisabled);
            list.add(entryNbt);
        }
        nbt.method_10566("frozenEntries", list);
        return nbt;
    }

    public static FreezeManagerSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        FreezeManagerSavedData data = new FreezeManagerSavedData();
        // A missing list reads as empty, so an old save yields no entries.
        class_2499 list = nbt.method_10554("frozenEntries", class_2520.field_33260);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entryNbt = list.method_10602(i);
            UUID uuid = entryNbt.method_25926("uuid");
            long endTick = entryNbt.method_10537("endTick");
            double x = entryNbt.method_10574("x");
            double y = entryNbt.method_10574("y");
            double z = entryNbt.method_10574("z");
            float yaw = entryNbt.method_10583("yaw");
            float pitch = entryNbt.method_10583("pitch");
            boolean wasMobAiDisabled = entryNbt.method_10577("wasMobAiDisabled");
            // If two list elements share a uuid, only the later one stays in the map.
            data.frozenEntries.put(uuid, new SavedFrozenEntry(uuid, endTick, x, y, z, yaw, pitch, wasMobAiDisabled));
        }
        return data;
    }
}
