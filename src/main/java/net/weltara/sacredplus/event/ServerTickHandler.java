package net.weltara.sacredplus.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.weltara.sacredplus.util.LeaderboardManager;
import net.weltara.sacredplus.util.MuteAuraManager;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * End-of-tick work: the mute aura, each online player's survival streak and timer, and the
 * leaderboard once a second (every 20 ticks of overworld time).
 */
public class ServerTickHandler {

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ServerTickHandler::onEndTick);
    }

    private static void onEndTick(MinecraftServer server) {
        MuteAuraManager.update(server);

        long currentTick = server.method_30002().method_8510();
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerStatsTracker.incrementSurvivalStreak(player);
            PlayerStatsTracker.updateSurvivalTimer(player, currentTick);
        }

        if (currentTick % 20 == 0) {
            LeaderboardManager.updateLeaderboard(server);
        }
    }
}
