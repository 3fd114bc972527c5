/*
 * Changes targeting and player-versus-player damage for living entities. The hook on method_18395
 * makes it return false when a warden checks a player who holds or carries a CursedChimeItem,
 * unless the warden's custom name contains Mahoraga. The hook on method_5643 blocks damage from
 * one player to another when the target wears DIVINE_NUMBER_ONE_HEADBAND in the head slot.
 * Exceptions are checked in order: the attacker wears that same headband, the target carries both
 * headbands, or the attacker wears DIVINE_NUMBER_TWO_HEADBAND. The helpers walk every inventory
 * index up to method_5439.
 */
package net.weltara.sacredplus.mixin;

import net.weltara.sacredplus.item.CursedChimeItem;
import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_7260;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class LivingEntityMixin {
    
    /**
     * When the attacker is not a warden, the hook returns without touching cir, so the original
     * method_18395 result stands.
     */
    @Inject(method = "method_18395", at = @At("HEAD"), cancellable = true)
    private void preventTargetingCursedChimeUsers(class_1309 target, CallbackInfoReturnable<Boolean> cir) {
        class_1309 attacker = (class_1309)(Object)this;

        if (attacker instanceof class_7260 warden) {
            class_2561 customName = warden.method_5797();
            // Any custom name containing Mahoraga, for example "Mahoraga II", keeps the normal
            // check, so the chime has no effect on that warden.
            if (customName != null && customName.getString().contains("Mahoraga")) {
                return;
            }

            // Only player targets can get the false result; for any other target the warden keeps
            // the normal outcome.
            if (target instanceof class_1657 player && hasPlayerSculkImmunity(player)) {
                cir.setReturnValue(false);
            }
            return;
        }
    }
    
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1309 targetEntity = (class_1309)(Object)this;

        // Both the damaged entity and whatever source.method_5529 returns must be players,
        // otherwise the hook changes nothing.
        if (source.method_5529() instanceof class_1657 attacker &&
            targetEntity instanceof class_1657 targetPlayer) {

            class_1799 targetHelmet = targetPlayer.method_6118(class_1304.field_6169);
            class_1799 attackerHelmet = attacker.method_6118(class_1304.field_6169);
            
            // Checked first: an attacker wearing the number one headband always gets normal
            // damage, even against a target who also wears it.
            if (attackerHelmet != null && attackerHelmet.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND) {
                return;
            }

            if (targetHelmet != null && targetHelmet.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND) {
                // For example, a target wearing number one and also carrying number two in any
                // scanned slot takes normal damage.
                boolean targetHasBoth = hasBothHeadbands(targetPlayer);

                if (targetHasBoth) {
                    return;
                }

                if (attackerHelmet != null && attackerHelmet.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return;
                }

                // Reached only when the target wears number one and no exception applied:
                // method_5643 returns false before its body runs.
                cir.setReturnValue(false);
            }
        }
    }
    
    @Unique
    private boolean hasBothHeadbands(class_1657 player) {
        boolean hasNumberOne = false;
        boolean hasNumberTwo = false;
        
        // The loop never stops early. Because of the else-if, one stack sets at most one of the
        // two flags.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND) {
                hasNumberOne = true;
            } else if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                hasNumberTwo = true;
            }
        }
        
        return hasNumberOne && hasNumberTwo;
    }
    
    @Unique
    private static boolean hasPlayerSculkImmunity(class_1657 player) {
        // The two hands are checked before the slot scan, returning true on the first match.
        if (isHoldingCursedChime(player)) return true;

        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Null and empty stacks are skipped before their item is read.
            if (stack != null && !stack.method_7960()) {
                if (stack.method_7909() instanceof CursedChimeItem) {
                    return true;
                }
            }
        }

        return false;
    }

    @Unique
    private static boolean isHoldingCursedChime(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();

        // instanceof matches CursedChimeItem and any subclass, unlike the identity comparisons
        // against ModItems used elsewhere.
        return mainHand.method_7909() instanceof CursedChimeItem ||
               offHand.method_7909() instanceof CursedChimeItem;
    }
}
