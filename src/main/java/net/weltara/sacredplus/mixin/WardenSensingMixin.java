/*
 * Wraps the callback object that method_51299 returns for a warden whose custom name contains
 * Mahoraga. The wrapper answers method_49797 with 1280 and forwards every other method it declares
 * to the original callback with the same arguments. As a result, only that one value differs from
 * the unwrapped object. Wardens with other names keep the original object.
 */
package net.weltara.sacredplus.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_5712;
import net.minecraft.class_5716;
import net.minecraft.class_6880;
import net.minecraft.class_7260;
import net.minecraft.class_8514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_7260.class)
public class WardenSensingMixin {
    
    /**
     * Injected at RETURN, so the original object already exists; setReturnValue then makes the
     * wrapper the method's result.
     */
    @Inject(method = "method_51299", at = @At("RETURN"), cancellable = true)
    private void increaseVibrationRangeForMahoraga(CallbackInfoReturnable<class_8514.class_5719> cir) {
        class_7260 warden = (class_7260)(Object)this;

        class_2561 customName = warden.method_5797();
        if (customName != null && customName.getString().contains("Mahoraga")) {
            class_8514.class_5719 originalCallback = cir.getReturnValue();
            // A null result is left unchanged, since the wrapper would have nothing to forward to.
            if (originalCallback != null) {
                // The anonymous class captures originalCallback, so each call to method_51299 on
                // such a warden creates a new wrapper around whatever that call returned.
                class_8514.class_5719 modifiedCallback = new class_8514.class_5719() {
                    // Returns a fixed value and never consults the original's method_49797.
                    public int method_49797() {
                        return 1280; // 16 * 80
                    }
                    
                    @Override
                    public int method_51410(float distance) {
                        return originalCallback.method_51410(distance);
                    }
                    
                    @Override
                    public void method_32969(class_3218 world, class_2338 pos, class_6880<class_5712> event, class_1297 entity, class_1297 sourceEntity, float distance) {
                        originalCallback.method_32969(world, pos, event, entity, sourceEntity, distance);
                    }

                    @Override
                    public boolean method_32970(class_3218 world, class_2338 pos, class_6880<class_5712> event, class_5712.class_7397 emitter) {
                        return originalCallback.method_32970(world, pos, event, emitter);
                    }

                    @Override
                    public boolean method_42324(class_6880<class_5712> gameEvent, class_5712.class_7397 emitter) {
                        return originalCallback.method_42324(gameEvent, emitter);
                    }
                    
                    @Override
                    public class_5716 method_51300() {
                        return originalCallback.method_51300();
                    }
                };
                
                cir.setReturnValue(modifiedCallback);
            }
        }
    }
}
