package net.weltara.sacredplus.event;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_3222;

/**
 * Runs the survival timer only while a player is online: joining starts it and leaving pauses it,
 * both at the overworld time.
 */
public class PlayerJoinHandler {

    public static void register() {
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            class_3222 player = handler.field_14140;
            PlayerStatsTracker.startSurvivalTimer(player, server.method_30002().method_8510());
            HeadbandKillTracker.initializePlayerHealth(player);
        });

        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
                PlayerStatsTracker.pauseSurvivalTimer(handler.field_14140, server.method_30002().method_8510()));
    }
}
