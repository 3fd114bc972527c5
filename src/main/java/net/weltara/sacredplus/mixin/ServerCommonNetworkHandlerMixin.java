/*
 * Filters outgoing packets for each connection. The hook cancels method_52391 at HEAD, so the call
 * does nothing, when three things hold: the packet is a class_2767 or class_2765, the handler is a
 * class_3244, and MuteAuraManager reports its player's method_5667 value as muted.
 */
package net.weltara.sacredplus.mixin;

import net.weltara.sacredplus.util.MuteAuraManager;
import net.minecraft.class_2596;
import net.minecraft.class_2765;
import net.minecraft.class_2767;
import net.minecraft.class_3244;
import net.minecraft.class_7648;
import net.minecraft.class_8609;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_8609.class)
public class ServerCommonNetworkHandlerMixin {
    @Inject(method = "method_52391", at = @At("HEAD"), cancellable = true)
    private void sacredplus$muteAuraFilter(class_2596<?> packet, 
                                          class_7648 callbacks, 
                                          CallbackInfo ci) {
        // Every other packet type goes through untouched, as do matching packets on handlers that
        // are not class_3244.
        if ((packet instanceof class_2767 || 
             packet instanceof class_2765) &&
            (Object) this instanceof class_3244 playHandler) {

            // field_14140 is checked for null first, so a handler without it set lets the packets
            // through.
            if (playHandler.field_14140 != null && MuteAuraManager.isMuted(playHandler.field_14140.method_5667())) {
                ci.cancel();
            }
        }
    }
}
