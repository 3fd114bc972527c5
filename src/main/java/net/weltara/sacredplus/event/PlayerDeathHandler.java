package net.weltara.sacredplus.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.PlayerStatsTracker;
import net.minecraft.class_1297;
import net.minecraft.class_3222;

/**
 * Sorts each player death into a PvP death, a death by the player's own hand, or any other death,
 * then restarts the player's survival timer from zero.
 */
public class PlayerDeathHandler {

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            if (!(entity instanceof class_3222 victim)) {
                return;
            }

            class_1297 attacker = damageSource.method_5529();
            if (attacker == victim) {
                PlayerStatsTracker.recordDeathToSelf(victim);
            } else if (attacker instanceof class_3222 killer) {
                PlayerStatsTracker.recordPlayerKill(killer);
                PlayerStatsTracker.recordDeathToPlayer(victim);
                // Only kills made while wearing the number-one headband raise its heart bonus.
                if (HeadbandKillTracker.isWearingNumberOneHeadband(killer)) {
                    HeadbandKillTracker.addKill(killer);
                }
            } else {
                PlayerStatsTracker.recordDeathToEnvironment(victim);
            }

            PlayerStatsTracker.resetSurvivalTimer(victim);
            PlayerStatsTracker.startSurvivalTimer(victim, victim.method_5682().method_30002().method_8510());
        });
    }
}
