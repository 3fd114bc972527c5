/*
 * Keeps, for each cooldown type and player, the tick of that player's last use, and stores the
 * table as world saved data. Callers get the shared instance through get. They read with
 * getLastUse or getAllForType and write with setLastUse, removeLastUse, clearType or clearAll,
 * which call method_80. method_75 writes each type as its own top-level list, and fromNbt rebuilds
 * the nested map from those lists.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class ModCooldownSavedData extends class_18 {
    private static final String KEY = "sacredplus_cooldowns";
    /**
     * Pairs the no-argument constructor, used when nothing is stored yet, with fromNbt, used to
     * load what method_75 wrote.
     */
    public static final class_18.class_8645<ModCooldownSavedData> TYPE = new class_18.class_8645<>(
        ModCooldownSavedData::new,
        ModCooldownSavedData::fromNbt,
        null
    );

    /**
     * Maps cooldown type to player UUID string to the tick of last use; removeLastUse leaves no
     * empty inner map behind.
     */
    private final Map<String, Map<String, Long>> cooldowns = new HashMap<>();

    public static ModCooldownSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    public Long getLastUse(String cooldownType, UUID playerUUID) {
        Map<String, Long> map = cooldowns.get(cooldownType);
        // An unknown type gives null, the same as an unknown player, so null means no recorded use
        // rather than tick 0.
        if (map == null) return null;
        return map.get(playerUUID.toString());
    }

    public void setLastUse(String cooldownType, UUID playerUUID, long tick) {
        cooldowns.computeIfAbsent(cooldownType, k -> new HashMap<>()).put(playerUUID.toString(), tick);
        method_80();
    }

    public void removeLastUse(String cooldownType, UUID playerUUID) {
        Map<String, Long> map = cooldowns.get(cooldownType);
        if (map != null) {
            map.remove(playerUUID.toString());
            if (map.isEmpty()) {
                cooldowns.remove(cooldownType);
            }
            method_80();
        }
    }

    public Map<String, Long> getAllForType(String cooldownType) {
        Map<String, Long> map = cooldowns.get(cooldownType);
        // Always returns a new map, so edits by the caller never reach the stored table; an
        // unknown type gives an empty map, not null.
        return map != null ? new HashMap<>(map) : new HashMap<>();
    }

    public int clearType(String cooldownType) {
        // Returns the number of player entries dropped, e.g. 3 for a type holding three players;
        // an unknown type returns 0 and calls nothing.
        Map<String, Long> map = cooldowns.remove(cooldownType);
        if (map == null) return 0;
        method_80();
        return map.size();
    }

    public int clearAll() {
        int count = 0;
        for (Map<String, Long> map : cooldowns.values()) {
            count += map.size();
        }
        cooldowns.clear();
        method_80();
        return count;
    }

    @Override
    public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt, net.minecraft.class_7225.class_7874 lookup) {
        for (Map.Entry<String, Map<String, Long>> typeEntry : cooldowns.entrySet()) {
            class_2499 list = new class_2499();
            for (Map.Entry<String, Long> playerEntry : typeEntry.getValue().entrySet()) {
                class_2487 entryNbt = new class_2487();
                entryNbt.method_10582("uuid", playerEntry.getKey());
                entryNbt.method_10544("tick", playerEntry.getValue());
                list.add(entryNbt);
            }
            nbt.method_10566(typeEntry.getKey(), list);
        }
        return nbt;
    }

    public static ModCooldownSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        ModCooldownSavedData data = new ModCooldownSavedData();
        // Each top-level key is a cooldown type whose list holds compounds with a string uuid and
        // a long tick, e.g. a tick of 1200 becomes map entry uuid to 1200.
        for (String cooldownType : nbt.method_10541()) {
            class_2499 list = nbt.method_10554(cooldownType, class_2520.field_33260);
            Map<String, Long> map = new HashMap<>();
            for (int i = 0; i < list.size(); i++) {
                class_2487 entryNbt = list.method_10602(i);
                String uuid = entryNbt.method_10558("uuid");
                long tick = entryNbt.method_10537("tick");
                map.put(uuid, tick);
            }
            data.cooldowns.put(cooldownType, map);
        }
        return data;
    }
}
