/*
 * Persists one name, the last known holder of the number-two headband, as server-wide saved data
 * under a fixed key. "Unknown" stands for no holder and is the value for fresh data.
 */
package net.weltara.sacredplus.util;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class HeadbandOwnershipSavedData extends class_18 {
    private static final String KEY = "sacredplus_headband_ownership";

    public static final class_18.class_8645<HeadbandOwnershipSavedData> TYPE =
        new class_18.class_8645<>(
            HeadbandOwnershipSavedData::new,
            HeadbandOwnershipSavedData::fromNbt,
            null
        );

    private String lastKnownWearer = "Unknown";

    public static HeadbandOwnershipSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    /**
     * Marks the object changed so the new name is written on the next save. The name is stored
     * exactly as given.
     */
    public void setLastKnownWearer(String wearerName) {
        this.lastKnownWearer = wearerName;
        this.method_80();
    }

    public String getLastKnownWearer() {
        return lastKnownWearer;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10582("lastKnownWearer", lastKnownWearer);
        return nbt;
    }

    public static HeadbandOwnershipSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        HeadbandOwnershipSavedData data = new HeadbandOwnershipSavedData();
        data.lastKnownWearer = nbt.method_10558("lastKnownWearer");
        // A missing key reads as an empty string, which becomes "Unknown" again so readers never
        // get an empty name.
        if (data.lastKnownWearer == null || data.lastKnownWearer.isEmpty()) {
            data.lastKnownWearer = "Unknown";
        }
        return data;
    }
}
