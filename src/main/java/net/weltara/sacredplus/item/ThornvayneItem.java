/*
 * Sword with two behaviors: a sneaking use on the server toggles a per-player aura through
 * MuteAuraManager and announces the new state, and each hit by a player advances a per-player
 * combo that deals quadratic bonus damage and, at higher counts, puts effects on the target. Combo
 * state sits in two private static maps keyed by player UUID and shared by every stack; only
 * method_7873 reads or writes them, and no entry is ever removed.
 */
package net.weltara.sacredplus.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.weltara.sacredplus.util.MuteAuraManager;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class ThornvayneItem extends class_1829 {

    // Keep track of combos per player
    private static final Map<UUID, Long> lastHitTimes = new HashMap<>();
    /**
     * Read only together with lastHitTimes: a stored count is replaced by 1 once the timeout has
     * passed.
     */
    private static final Map<UUID, Integer> comboCounts = new HashMap<>();
    /**
     * A gap of exactly 40 ticks still continues the combo; 41 restarts it.
     */
    private static final long COMBO_TIMEOUT_TICKS = 40; // 2 seconds

    public ThornvayneItem(class_1832 toolMaterial, class_1792.class_1793 settings) {
        super(
                toolMaterial,
                settings.method_57348(
                        class_1829.method_57394(
                                toolMaterial,
                                4,     // base damage
                                -1.9f  // attack speed
                        )
                )
        );
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Without sneaking, nothing else runs and method_22430 is returned.
        if (!user.method_5715()) {
            return class_1271.method_22430(stack);
        }
        // The client returns before toggling, so the toggle, sound and message happen once, on the
        // server.
        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }
        if (user instanceof class_3222 player) {
            boolean activated = MuteAuraManager.toggle(player);
            if (activated) {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14703, class_3419.field_15248, 0.8f, 1.0f);
                player.method_7353(class_2561.method_43470("§bMute Aura activated §7- nearby players are silenced."), true);
            } else {
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_19344, class_3419.field_15248, 0.8f, 1.0f);
                player.method_7353(class_2561.method_43470("§7Mute Aura deactivated."), true);
            }
        }
        return class_1271.method_22427(stack);
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        if (attacker instanceof class_1657 player) {
            UUID playerId = player.method_5667();
            long currentTime = player.method_37908().method_8510();

            Long lastHitTime = lastHitTimes.get(playerId);
            Integer comboCount = comboCounts.getOrDefault(playerId, 0);

            // Reset combo if too much time passed
            if (lastHitTime == null || currentTime - lastHitTime > COMBO_TIMEOUT_TICKS) {
                // Hits at ticks 100, 130 and 160 give counts 1, 2 and 3; a fourth at 201 comes 41
                // ticks later and restarts at 1.
                comboCount = 1;
            } else {
                comboCount++;
            }

            // The time is refreshed on every hit, a restarting one included, so the window always
            // runs from the latest hit.
            lastHitTimes.put(playerId, currentTime);
            comboCounts.put(playerId, comboCount);

            // Extra damage grows quadratically with the combo count
            double damage = 0.65 * Math.pow(comboCount, 2) + 1.0;
            // Examples: combo 1 adds 1.65, combo 2 adds 3.6, combo 3 adds 6.85 and combo 5 adds
            // 17.25. This hit lands before the super call, in full: the hurt-immunity left by the
            // sword's own strike is cleared first.
            target.field_6008 = 0;
            target.method_5643(attacker.method_48923().method_48802(player), (float) damage);

            // Combo effects
            if (comboCount > 1) {
                // A first hit in a chain shows no message.
                player.method_7353(class_2561.method_43470("§6Combo x" + comboCount + "!"), true);
            }
            // Thresholds add up: from 5 on, the target gets both field_5904 and field_5924, each
            // 60 ticks at amplifier 0, applied again on every further hit.
            if (comboCount >= 3) {
                target.method_6092(new class_1293(class_1294.field_5904, 60, 0, false, false));
            }
            if (comboCount >= 5) {
                target.method_6092(new class_1293(class_1294.field_5924, 60, 0, false, false));
            }
        }
        // The parent handler runs for every attacker, player or not, and its result is returned
        // unchanged.
        return super.method_7873(stack, target, attacker);
    }
}
