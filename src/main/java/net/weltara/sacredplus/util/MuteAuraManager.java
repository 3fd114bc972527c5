package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.weltara.sacredplus.network.MuteAuraPayload;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * All state is static and held only in memory. Active auras are not saved, and an offline user
 * loses their aura at the next update.
 */
public class MuteAuraManager {

    /** Range in blocks at which the aura mutes players. */
    public static final double AURA_RANGE          = 100.0;
    /**
     * Squared distances are compared to avoid a square root. A range of 100 gives 10000.
     */
    private static final double AURA_RANGE_SQUARED = AURA_RANGE * AURA_RANGE;

    /** Players who have activated the aura. */
    private static final Set<UUID> activeUsers = new HashSet<>();

    /** UUIDs of players currently within range of any active user. */
    private static final Set<UUID> mutedPlayers = new HashSet<>();

    /** Last state sent to each player - avoids redundant packet sends. */
    private static final Map<UUID, Boolean> lastKnownState = new HashMap<>();

    private MuteAuraManager() {}

    // -------------------------------------------------------------------------
    // Public API
    // -------------------------------------------------------------------------

    public static boolean isActive(UUID uuid) {
        return activeUsers.contains(uuid);
    }

    /**
     * Toggles the aura for a player.
     * @return true if the aura is now ON, false if now OFF.
     */
    public static boolean toggle(class_3222 player) {
        UUID uuid = player.method_5667();
        // Toggling does not touch mutedPlayers. Mute state only changes at the next update call.
        if (activeUsers.contains(uuid)) {
            activeUsers.remove(uuid);
            return false;
        } else {
            activeUsers.add(uuid);
            return true;
        }
    }

    /**
     * Returns true if this player is currently muted by any active aura.
     */
    public static boolean isMuted(UUID playerUUID) {
        return mutedPlayers.contains(playerUUID);
    }

    /**
     * Server-tick update. Rebuilds the muted set and pushes network updates to any
     * player whose mute state has changed.
     */
    public static void update(MinecraftServer server) {
        // Clear muted set - recomputed fresh each tick
        mutedPlayers.clear();
        if (activeUsers.isEmpty() && !lastKnownState.containsValue(true)) {
            return;
        }

        // Build muted set; collect offline entries for bulk-removal afterwards
        Set<UUID> offline = new HashSet<>();
        for (UUID userId : activeUsers) {
            class_3222 user = server.method_3760().method_14602(userId);
            // An offline user is removed below and stays off when they rejoin.
            if (user == null) {
                offline.add(userId);
                continue;
            }
            for (class_3222 other : server.method_3760().method_14571()) {
                // A user never mutes themself, but another active user in range still mutes them.
                if (other.method_5667().equals(userId)) continue;
                // Only players in the same dimension as the user are checked.
                if (!other.method_37908().method_27983().equals(user.method_37908().method_27983())) continue;
                // The test is inclusive, so a player exactly 100 blocks away is muted.
                if (other.method_5649(user.method_23317(), user.method_23318(), user.method_23321()) <= AURA_RANGE_SQUARED) {
                    mutedPlayers.add(other.method_5667());
                }
            }
        }

        // Safe post-iteration removal - no mid-iteration modification
        if (!offline.isEmpty()) {
            activeUsers.removeAll(offline);
        }

        // Send the mute state only to players whose state changed
        for (class_3222 player : server.method_3760().method_14571()) {
            boolean nowMuted = mutedPlayers.contains(player.method_5667());
            Boolean previously = lastKnownState.get(player.method_5667());
            // A player with no recorded state always gets a packet, even when unmuted, so every
            // player receives an initial state.
            if (previously != null && previously == nowMuted) continue;
            lastKnownState.put(player.method_5667(), nowMuted);
            ServerPlayNetworking.send(player, new MuteAuraPayload(nowMuted));
        }

        // Forget players who are no longer online
        lastKnownState.keySet().removeIf(id -> server.method_3760().method_14602(id) == null);
    }
}
