/*
 * Turns a criterion grant on a player's advancement tracker into an AdvancementCompletedCallback
 * event when that grant finishes the advancement. After method_12878 runs, the hook reads its
 * boolean result and stops on false or null. It then asks method_12882 for the advancement's
 * progress and fires the event only if method_740 reports it done, passing the shadowed player
 * field. Each step logs at info level.
 */
package net.weltara.sacredplus.mixin;

import net.weltara.sacredplus.SacredPlus;
import net.weltara.sacredplus.event.AdvancementCompletedCallback;
import net.minecraft.class_167;
import net.minecraft.class_2985;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to hook into advancement completion events
 */
@Mixin(class_2985.class)
public abstract class PlayerAdvancementsMixin {
    
    /**
     * Bound to the target class's field of the same name; it supplies the player handed to the
     * event.
     */
    @Shadow
    private class_3222 field_13391;
    
    @Shadow
    public abstract class_167 method_12882(class_8779 advancement);
    
    /**
     * Inject into the grantCriterion method to detect when advancements are awarded
     */
    @Inject(method = "method_12878", at = @At("TAIL"))
    private void onAdvancementAwarded(class_8779 advancement, String criterionKey, 
                                     CallbackInfoReturnable<Boolean> cir) {
        String advancementId = advancement.comp_1919().toString();
        Boolean returnValue = cir.getReturnValue();

        SacredPlus.LOGGER.info("[SacredPlus DEBUG] grantCriterion TAIL fired for advancement: {}, criterion: {}, returnValue: {}",
            advancementId, criterionKey, returnValue);

        // Null is treated like false, so only a true result from method_12878 can lead to the
        // event.
        if (returnValue == null || !returnValue) {
            SacredPlus.LOGGER.info("[SacredPlus DEBUG] grantCriterion returned false/null for {} — skipping", advancementId);
            return;
        }

        class_167 progress = method_12882(advancement);
        SacredPlus.LOGGER.info("[SacredPlus DEBUG] Advancement {} isDone: {}", advancementId, progress.method_740());

        // For example, an advancement needing three criteria fires only on the grant that
        // completes the last one; the first two grants stop here.
        if (!progress.method_740()) {
            // Not done yet, multiple criteria must be met. Skip!
            return;
        }

        // Fire the custom event
        SacredPlus.LOGGER.info("[SacredPlus DEBUG] Firing AdvancementCompletedCallback for: {}", advancementId);
        // Listeners run synchronously inside this hook, after the grant itself has finished.
        AdvancementCompletedCallback.EVENT.invoker().onAdvancementCompleted(field_13391, advancement);
    }
}
