/*
 * Mutes client sound while ClientMuteState reports muted: three injections at the head of
 * sound-manager entry points cancel the call, so the original method body does not run.
 */
package net.weltara.sacredplus.mixin.client;

import net.weltara.sacredplus.client.ClientMuteState;
import net.minecraft.class_1113;
import net.minecraft.class_1117;
import net.minecraft.class_1144;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1144.class)
public class SoundManagerMixin {
    
    // Cancel sound when muted
    @Inject(method = "method_4873", at = @At("HEAD"), cancellable = true)
    private void sacredplus$muteAuraCancel(class_1113 soundInstance, CallbackInfo ci) {
        // The flag is read on every call, so toggling it affects the next sound with no
        // re-registration.
        if (ClientMuteState.isMuted()) {
            ci.cancel();
        }
    }
    
    // Cancel sound when muted - delayed
    @Inject(method = "method_4872", at = @At("HEAD"), cancellable = true)
    private void sacredplus$muteAuraCancelDelayed(class_1113 soundInstance, int delay, CallbackInfo ci) {
        // The delay is never inspected: a sound scheduled while muted is dropped outright, even if
        // muting would have ended before the delay ran out.
        if (ClientMuteState.isMuted()) {
            ci.cancel();
        }
    }
    
    // Cancel sound when muted - next tick
    @Inject(method = "method_22140", at = @At("HEAD"), cancellable = true)
    private void sacredplus$muteAuraCancelNextTick(class_1117 soundInstance, CallbackInfo ci) {
        if (ClientMuteState.isMuted()) {
            ci.cancel();
        }
    }
}
