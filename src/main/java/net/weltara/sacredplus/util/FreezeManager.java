package net.weltara.sacredplus.util;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Keeps living entities pinned in place until an end tick measured in overworld time. The
 * in-memory map drives the per-tick work, and FreezeManagerSavedData mirrors each entry so freezes
 * survive a restart.
 */
public class FreezeManager {
    private static class FrozenEntry {
        final UUID uuid;
        final long endTick;
        class_243 pos;
        float yaw;
        float pitch;
        boolean wasMobAiDisabled = false;

        FrozenEntry(UUID uuid, long endTick, class_243 pos, float yaw, float pitch) {
            this.uuid = uuid;
            this.endTick = endTick;
            this.pos = pos;
            this.yaw = yaw;
            this.pitch = pitch;
        }
    }

    private static final Map<UUID, FrozenEntry> frozen = new ConcurrentHashMap<>();
    private static MinecraftServer server;

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(FreezeManager::onTick);
    }

    public static void setServer(MinecraftServer server) {
        FreezeManager.server = server;
    }

    /**
     * Rebuilds the in-memory map from saved data. Clearing first stops entries from a previously
     * loaded world from carrying over.
     */
    public static void loadFromDisk(MinecraftServer server) {
        FreezeManager.server = server;
        frozen.clear();

        FreezeManagerSavedData savedData = FreezeManagerSavedData.get(server);
        for (var entry : savedData.getAllFrozenEntries().entrySet()) {
            FreezeManagerSavedData.SavedFrozenEntry sfe = entry.getValue();
            FrozenEntry fe = new FrozenEntry(
                sfe.uuid,
                sfe.endTick,
                new class_243(sfe.x, sfe.y, sfe.z),
                sfe.yaw,
                sfe.pitch
            );
            fe.wasMobAiDisabled = sfe.wasMobAiDisabled;
            frozen.put(entry.getKey(), fe);
        }
    }

    /**
     * Freezing an entity that is already frozen replaces both its entry and its saved record,
     * keeping the AI state recorded before the first freeze.
     * Example: at overworld tick 1000 with durationTicks 100, endTick is 1100, and the entity is
     * released on the first tick where the time reaches 1100.
     */
    public static void freezeEntity(class_1309 entity, long durationTicks) {
        long currentTick = getCurrentTick(entity);
        long endTick = currentTick + durationTicks;
        FrozenEntry entry = new FrozenEntry(
            entity.method_5667(),
            endTick,
            entity.method_19538(),
            entity.method_36454(),
            entity.method_36455()
        );

        // Remember the mob's original AI state so it can be restored when the freeze ends
        if (entity instanceof class_1308 mob) {
            FrozenEntry previous = frozen.get(entity.method_5667());
            entry.wasMobAiDisabled = previous != null ? previous.wasMobAiDisabled : mob.method_5987();
            mob.method_5977(true);
        }

        // Velocity is zeroed and marked as changed so the stop takes effect at once, not only at
        // the next pin.
        entity.method_18799(class_243.field_1353);
        entity.field_6037 = true;
        frozen.put(entity.method_5667(), entry);

        // Without a server reference the freeze still runs but is not saved, so it is lost on
        // restart.
        if (FreezeManager.server != null) {
            FreezeManagerSavedData savedData = FreezeManagerSavedData.get(FreezeManager.server);
            savedData.setFrozenEntry(
                entity.method_5667(),
                endTick,
                entity.method_19538(),
                entity.method_36454(),
                entity.method_36455(),
                entry.wasMobAiDisabled
            );
        }
    }

    /**
     * Every entity uses overworld time, so end ticks stay comparable across dimensions and after a
     * reload.
     */
    private static long getCurrentTick(class_1309 entity) {
        return entity.method_5682().method_30002().method_8510();
    }

    /**
     * Entities are pinned through each online player's world, so only while some player is in
     * their world; an expired entry is released through every world of the server, then removed.
     */
    private static void onTick(MinecraftServer server) {
        long now = server.method_30002().method_8510();
        Iterator<Map.Entry<UUID, FrozenEntry>> it = frozen.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry<UUID, FrozenEntry> e = it.next();
            FrozenEntry fe = e.getValue();

            if (now >= fe.endTick) {
                for (class_3218 world : server.method_3738()) {
                    class_1297 ent = world.method_14190(fe.uuid);
                    if (ent instanceof class_1309 living) {
                        // Sets the AI flag back to its value from before the freeze rather than
                        // simply turning AI back on.
                        if (living instanceof class_1308 mob) {
                            mob.method_5977(fe.wasMobAiDisabled);
                        }
                    }
                }
                // Removing through the iterator is allowed on the concurrent map while iterating.
                it.remove();

                FreezeManagerSavedData savedData = FreezeManagerSavedData.get(server);
                savedData.removeFrozenEntry(fe.uuid);
                continue;
            }

            // Keep the entity pinned to its frozen position and rotation
            for (class_3222 p : server.method_3760().method_14571()) {
                class_1297 ent = p.method_51469().method_14190(fe.uuid);
                if (ent instanceof class_1309 living) {
                    // Disables AI again each tick in case something else turned it back on.
                    if (living instanceof class_1308 mob && !mob.method_5987()) {
                        mob.method_5977(true);
                    }

                    living.method_18799(class_243.field_1353);
                    living.field_6037 = true;
                    living.method_36456(fe.yaw);
                    living.method_36457(fe.pitch);
                    // Snaps the entity back to the stored position and rotation every tick,
                    // undoing any movement since the last tick.
                    living.method_5808(fe.pos.field_1352, fe.pos.field_1351, fe.pos.field_1350, fe.yaw, fe.pitch);

                    // A player's position is driven by its client, so players also get a teleport
                    // through their connection.
                    if (living instanceof class_3222 sp) {
                        sp.field_13987.method_14363(
                            fe.pos.field_1352,
                            fe.pos.field_1351,
                            fe.pos.field_1350,
                            fe.yaw,
                            fe.pitch
                        );
                    }
                }
            }
        }
    }

    /**
     * Gives each frozen mob its AI state back, then drops every record, in memory and in saved
     * data. Returns how many were held in memory.
     */
    public static int unfreezeAll() {
        int count = frozen.size();

        if (server != null) {
            for (FrozenEntry fe : frozen.values()) {
                for (class_3218 world : server.method_3738()) {
                    if (world.method_14190(fe.uuid) instanceof class_1308 mob) {
                        mob.method_5977(fe.wasMobAiDisabled);
                    }
                }
            }
            FreezeManagerSavedData savedData = FreezeManagerSavedData.get(server);
            savedData.clearAll();
        }
        frozen.clear();

        return count;
    }
}
