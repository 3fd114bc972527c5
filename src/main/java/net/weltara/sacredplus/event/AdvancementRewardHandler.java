package net.weltara.sacredplus.event;

import net.weltara.sacredplus.util.AdvancementRewards;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Pays the AdvancementRewards entry of a completed advancement once per player. The id recorded in
 * PlayerStats is the path alone, the same key AdvancementRewards uses.
 */
public class AdvancementRewardHandler {

    public static void register() {
        AdvancementCompletedCallback.EVENT.register(AdvancementRewardHandler::onAdvancementCompleted);
    }

    private static void onAdvancementCompleted(class_3222 player, class_8779 advancement) {
        String advancementId = advancement.comp_1919().method_12832();
        AdvancementRewards.AdvancementReward reward = AdvancementRewards.getReward(advancementId);
        // Unlisted advancements and ones already rewarded give nothing.
        if (reward == null || PlayerStatsTracker.getStats(player).hasAdvancement(advancementId)) {
            return;
        }

        PlayerStatsTracker.addAdvancement(player, advancementId);
        PlayerStatsTracker.addPoints(player, reward.getPoints());
        PlayerStatsTracker.addPlayerWorth(player, reward.getPlayerWorth());

        String playerName = player.method_5477().getString();
        PlayerStatsTracker.broadcastStatsMessage(player, "§a§l[SacredPlus] §a" + playerName + " §fgained §e"
                + reward.getPoints() + " Points §ffor completing " + advancementId);
        // Most rewards carry no worth, so the worth line is only sent when there is some.
        if (reward.getPlayerWorth() > 0) {
            PlayerStatsTracker.broadcastStatsMessage(player, "§a§l[SacredPlus] §a" + playerName + " §fgained §a"
                    + reward.getPlayerWorth() + " Player Worth §ffor completing " + advancementId);
        }
    }
}
