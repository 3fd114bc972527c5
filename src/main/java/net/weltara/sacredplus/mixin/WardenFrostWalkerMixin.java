/*
 * At the start of each tick of a warden whose custom name contains Mahoraga, replaces each
 * field_10382 block in a flat disc of radius 8 with the default state of field_10110. The disc is
 * centred on the position derived by method_10074.
 */
package net.weltara.sacredplus.mixin;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_7260;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_7260.class)
public class WardenFrostWalkerMixin {
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void applyFrostWalkerToMahoraga(CallbackInfo ci) {
        class_7260 warden = (class_7260)(Object)this;

        class_2561 customName = warden.method_5797();
        // contains is case-sensitive, so a name with lowercase mahoraga does not match.
        if (customName != null && customName.getString().contains("Mahoraga")) {
            // The centre block is handled by the check below and again by the loop at x=0, z=0; by
            // then it no longer matches.
            class_2338 pos = warden.method_24515().method_10074();

            if (warden.method_37908().method_8320(pos).method_27852(class_2246.field_10382)) {
                warden.method_37908().method_8501(pos, class_2246.field_10110.method_9564());
            }

            int radius = 8;
            for (int x = -radius; x <= radius; x++) {
                for (int z = -radius; z <= radius; z++) {
                    // Circle test by squared distance. For example, x=5, z=6 gives 61 <= 64 and is
                    // included, while x=6, z=6 gives 72 and is skipped; the disc covers 197
                    // columns on a single layer.
                    if (x*x + z*z <= radius*radius) {
                        class_2338 checkPos = pos.method_10069(x, 0, z);
                        // Only blocks matching field_10382 are replaced; every other block stays
                        // as it is.
                        if (warden.method_37908().method_8320(checkPos).method_27852(class_2246.field_10382)) {
                            warden.method_37908().method_8501(checkPos, class_2246.field_10110.method_9564());
                        }
                    }
                }
            }
        }
    }
}
