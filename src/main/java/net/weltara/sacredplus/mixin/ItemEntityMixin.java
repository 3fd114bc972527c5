/*
 * Keeps item entities persistent when their item id has the namespace sacredplus. The constructor
 * hook at TAIL and the tick hook at HEAD make the same flag calls and the same age reset, so the
 * state is set on creation and set again every tick. The damage hook cancels damage for these
 * entities. All three hooks decide through isModItem, which looks the item up in the item
 * registry.
 */
package net.weltara.sacredplus.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1542.class)
public class ItemEntityMixin {
    /**
     * Runs after the constructor that takes a world, coordinates and stack, so it checks the stack
     * argument the entity was built with.
     */
    @Inject(method = "<init>(Lnet/minecraft/class_1937;DDDLnet/minecraft/class_1799;)V", at = @At("TAIL"))
    private void onInit(class_1937 world, double x, double y, double z, class_1799 stack, CallbackInfo ci) {
        class_1542 entity = (class_1542)(Object)this;
        if (isModItem(stack)) {
            entity.method_5834(true);
            entity.method_6982(0);
            entity.method_5684(true);
            // Sets the item age to the value that never counts up, so the entity never despawns;
            // the tick hook sets it again.
            entity.method_35190();

            class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
            // Only the path of the id is compared. The namespace is already known to be sacredplus
            // because isModItem passed.
            if (itemId.method_12832().equals("divine_number_two_headband")) {
                entity.method_5834(true);
            }
        }
    }

    /**
     * Reads the stack from the entity on every tick rather than keeping it, so the check follows
     * whatever stack the entity holds now.
     */
    @Inject(method = "method_5773", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        class_1542 entity = (class_1542)(Object)this;
        if (isModItem(entity.method_6983())) {
            entity.method_5834(true);
            entity.method_5684(true);

            // Keeps the item age at the never-despawn value.
            entity.method_35190();

            class_2960 itemId = class_7923.field_41178.method_10221(entity.method_6983().method_7909());
            if (itemId.method_12832().equals("divine_number_two_headband")) {
                entity.method_5834(true);
            }
        }
    }

    /**
     * Cancellable HEAD injection: for mod items, setReturnValue(false) makes method_5643 return
     * false before any of its body runs. Other items fall through to the normal logic.
     */
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void onDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1542 entity = (class_1542)(Object)this;
        if (isModItem(entity.method_6983())) {
            cir.setReturnValue(false);
        }
    }

    @Unique
    private static boolean isModItem(class_1799 stack) {
        // Null and empty stacks count as not mod items, so the registry lookup below only runs for
        // a real item.
        if (stack == null || stack.method_7960()) return false;
        class_2960 itemId = class_7923.field_41178.method_10221(stack.method_7909());
        // Compares the namespace of the id. For example, an id sacredplus:x passes and minecraft:x
        // does not.
        return itemId.method_12836().equals("sacredplus");
    }
}
