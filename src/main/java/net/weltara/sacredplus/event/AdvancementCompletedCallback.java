/*
 * Defines the advancement-completion event as a Fabric array-backed event;
 * AdvancementRewardHandler registers one listener.
 */
package net.weltara.sacredplus.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;
import net.minecraft.class_8779;

/**
 * Fired by PlayerAdvancementsMixin once a granted criterion completes an advancement.
 */
public interface AdvancementCompletedCallback {
    /**
     * The invoker hands the same player and advancement to each registered listener in turn; with
     * none registered, the call does nothing.
     */
    Event<AdvancementCompletedCallback> EVENT = EventFactory.createArrayBacked(AdvancementCompletedCallback.class,
            listeners -> (player, advancement) -> {
                for (AdvancementCompletedCallback listener : listeners) {
                    listener.onAdvancementCompleted(player, advancement);
                }
            });

    void onAdvancementCompleted(class_3222 player, class_8779 advancement);
}
