/*
 * Runs rules for each player at the start of every player tick. The hook reports server players to
 * HeadbandOwnershipTracker and scans the inventory for both divine headbands and THE_CHALLENGER.
 * If both headbands are carried, it drops the number two headband, but only while the world's
 * field_9236 is false. It sets method_5834 from whether number two or the challenger is carried.
 * For server players it keeps a max-health modifier, found by the headband_kill_tracker id, in
 * step with HeadbandKillTracker while number one sits in the head slot. A separate damage hook
 * resets WorldSlayerCriticalHitTracker for the damaged player.
 */
package net.weltara.sacredplus.mixin;

import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.util.HeadbandKillTracker;
import net.weltara.sacredplus.util.HeadbandOwnershipTracker;
import net.weltara.sacredplus.util.WorldSlayerCriticalHitTracker;
import net.minecraft.class_1282;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public class PlayerEntityMixin {
    
    /**
     * Compared against each max-health modifier's comp_2447 to find an existing modifier with this
     * id; method_60654 builds the id from this path alone.
     */
    @Unique
    private static final class_2960 SACREDPLUS_HEADBAND_KILL_TRACKER_ID = 
        class_2960.method_60654("headband_kill_tracker");
    
    @Inject(method = "method_5673", at = @At("HEAD"))
    private void onEquipStack(class_1304 slot, class_1799 stack, CallbackInfo ci) {
        if (slot == class_1304.field_6169 && isDivineHeadband(stack)) {

        }
    }
    
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onPlayerTick(CallbackInfo ci) {
        class_1657 player = (class_1657) (Object) this;
        class_1661 inventory = player.method_31548();

        if (player instanceof class_3222 serverPlayer) {
            // Called every tick for every server player before the inventory scan, whatever they
            // carry.
            HeadbandOwnershipTracker.trackWearer(serverPlayer);
        }

        boolean hasNumberTwo = false;
        boolean hasNumberOne = false;
        boolean hasChallenger = false;
        // -1 means no number two headband was found. If several slots hold it, the scan keeps the
        // last one.
        int numberTwoSlot = -1;
        
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            // Items are compared by identity, so stack count and components don't matter. Because
            // of the else-if chain, each stack sets only one flag.
            if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                hasNumberTwo = true;
                numberTwoSlot = i;

                if (player instanceof class_3222 serverPlayer) {
                    // Called once for each matching slot, so two such stacks report the player
                    // twice in the same tick.
                    HeadbandOwnershipTracker.trackInventoryHolder(serverPlayer);
                }
            } else if (stack.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND) {
                hasNumberOne = true;
            } else if (stack.method_7909() == ModItems.THE_CHALLENGER) {
                hasChallenger = true;
            }
        }

        // For example, with number one in slot 3 and number two in slots 5 and 20, slot 20's stack
        // is dropped this tick. Slot 5 is found by the next tick's scan.
        if (hasNumberOne && hasNumberTwo && numberTwoSlot != -1) {
            class_1799 numberTwoStack = inventory.method_5438(numberTwoSlot);

            // The stack is passed to method_7329 before method_5441 clears its slot.
            if (!numberTwoStack.method_7960() && !player.method_37908().field_9236) {
                player.method_7329(numberTwoStack, true, false);

                inventory.method_5441(numberTwoSlot);
            }
        }

        // Set every tick in both directions, so the flag goes back to false as soon as neither
        // item is carried.
        if (hasNumberTwo || hasChallenger) {
            player.method_5834(true);
        } else {
            player.method_5834(false);
        }

        if (player instanceof class_3222 serverPlayer) {
            class_1799 helmet = serverPlayer.method_6118(class_1304.field_6169);
            // A null or empty helmet counts as not wearing number one.
            boolean wearingNumberOne = helmet != null && !helmet.method_7960() && 
                                      helmet.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND;

            class_1324 healthAttr = serverPlayer.method_5996(class_5134.field_23716);
            if (healthAttr != null) {
                class_1322 existingMod = healthAttr.method_6195().stream()
                    .filter(mod -> mod.comp_2447().equals(SACREDPLUS_HEADBAND_KILL_TRACKER_ID))
                    .findFirst()
                    .orElse(null);
                
                if (wearingNumberOne) {
                    // For example, 3 extra hearts give an expected amount of 6.0, which is
                    // compared exactly against the modifier's comp_2449.
                    double expectedBoost = HeadbandKillTracker.getExtraHearts() * 2.0;
                    
                    // applyHealthBoost runs only when the modifier is missing or its amount
                    // differs, so an unchanged boost is not applied again each tick.
                    if (existingMod == null || existingMod.comp_2449() != expectedBoost) {
                        HeadbandKillTracker.applyHealthBoost(serverPlayer);
                    }
                } else {
                    // Removal runs only while a modifier with the id exists, for example on the
                    // first tick after number one leaves the head slot.
                    if (existingMod != null) {
                        HeadbandKillTracker.removeHealthBoost(serverPlayer);
                    }
                }
            }
        }
    }
    
    @Unique
    private boolean isDivineHeadband(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        return stack.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND || 
               stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND;
    }
    
    @Inject(method = "method_5643", at = @At("HEAD"))
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1657 player = (class_1657) (Object) this;
        // The reset happens at HEAD on every call on the side where field_9236 is false, whatever
        // method_5643 goes on to return.
        if (!player.method_37908().field_9236) {
            WorldSlayerCriticalHitTracker.resetCriticalHits(player);
        }
    }
}
