/*
 * Records who last wore or carried the number-two headband and persists that name through
 * HeadbandOwnershipSavedData. trackWearer checks the helmet slot and trackInventoryHolder scans
 * the inventory; both write the player's name to saved data when they find the headband.
 * getLastKnownWearer prefers the saved name and falls back to the in-memory inventory holder,
 * which is lost on restart. Without setServer, nothing is persisted.
 */
package net.weltara.sacredplus.util;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public class HeadbandOwnershipTracker {
    private static final Map<UUID, String> lastKnownWearer = new ConcurrentHashMap<>();
    private static String lastPersonWithInventory = "Unknown";
    private static MinecraftServer server;

    public static void setServer(MinecraftServer server) {
        HeadbandOwnershipTracker.server = server;
    }

    public static void trackWearer(class_3222 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        // A player who isn't wearing the headband is dropped from the wearer map, but the saved
        // name stays as it was.
        if (helmet != null && helmet.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
            lastKnownWearer.put(player.method_5667(), player.method_5477().getString());
            updateLastKnownWearer(player.method_5477().getString());
        } else {
            lastKnownWearer.remove(player.method_5667());
        }
    }

    public static void trackInventoryHolder(class_3222 player) {
        // Stops at the first slot holding the headband. If no slot holds it, both names stay
        // unchanged.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                lastPersonWithInventory = player.method_5477().getString();
                updateLastKnownWearer(player.method_5477().getString());
                return;
            }
        }
    }

    public static String getLastKnownWearer() {
        if (server != null) {
            HeadbandOwnershipSavedData savedData = HeadbandOwnershipSavedData.get(server);
            String savedWearer = savedData.getLastKnownWearer();
            // "Unknown" in saved data counts as no answer, so the in-memory inventory holder is
            // returned instead.
            if (savedWearer != null && !savedWearer.equals("Unknown")) {
                return savedWearer;
            }
        }
        return lastPersonWithInventory;
    }

    public static void updateLastKnownWearer(String wearerName) {
        if (server != null) {
            HeadbandOwnershipSavedData savedData = HeadbandOwnershipSavedData.get(server);
            savedData.setLastKnownWearer(wearerName);
        }
    }

    public static void clearTracking() {
        lastKnownWearer.clear();
        lastPersonWithInventory = "Unknown";
        if (server != null) {
            HeadbandOwnershipSavedData savedData = HeadbandOwnershipSavedData.get(server);
            savedData.setLastKnownWearer("Unknown");
        }
    }
}
