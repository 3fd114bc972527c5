/*
 * Keeps one long cooldown value per player UUID and persists the map as saved data of a world. get
 * looks the instance up through that world's manager with TYPE and KEY. Each mutator calls
 * method_80, the same call PlayerStatsTracker's markDirty helper makes, so the change gets
 * written. method_75 saves each entry as one long tag named by the UUID string, and fromNbt parses
 * those names back on load.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class TeleportCooldownSavedData extends class_18 {
    private static final String KEY = "sacredplus_teleport_cooldowns";
    public static final class_18.class_8645<TeleportCooldownSavedData> TYPE = new class_18.class_8645<>(
            TeleportCooldownSavedData::new,
            TeleportCooldownSavedData::fromNbt,
            null
    );

    private final Map<UUID, Long> cooldowns = new HashMap<>();

    public static TeleportCooldownSavedData get(class_3218 world) {
        class_26 manager = world.method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    /**
     * Replaces any earlier value for the player; the number is stored as given, with no check
     * against the current time.
     */
    public void setCooldown(UUID playerUUID, long cooldownTime) {
        cooldowns.put(playerUUID, cooldownTime);
        this.method_80();
    }

    public Long getCooldown(UUID playerUUID) {
        return cooldowns.get(playerUUID);
    }

    public void removeCooldown(UUID playerUUID) {
        cooldowns.remove(playerUUID);
        this.method_80();
    }

    /**
     * Returns a copy, so callers that edit it leave the stored cooldowns unchanged.
     */
    public Map<UUID, Long> getAllCooldowns() {
        return new HashMap<>(cooldowns);
    }

    public void clearAllCooldowns() {
        cooldowns.clear();
        this.method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        for (Map.Entry<UUID, Long> entry : cooldowns.entrySet()) {
            nbt.method_10544(entry.getKey().toString(), entry.getValue());
        }
        return nbt;
    }

    public static TeleportCooldownSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        TeleportCooldownSavedData data = new TeleportCooldownSavedData();
        // A tag name that is not a UUID string makes UUID.fromString throw; that entry is skipped
        // instead of failing the whole load.
        for (String key : nbt.method_10541()) {
            try {
                UUID uuid = UUID.fromString(key);
                long cooldownTime = nbt.method_10537(key);
                data.cooldowns.put(uuid, cooldownTime);
            } catch (IllegalArgumentException ignored) {
                // Invalid UUID format, skip
            }
        }
        return data;
    }
}
