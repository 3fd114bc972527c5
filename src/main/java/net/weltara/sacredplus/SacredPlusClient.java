/*
 * Sets up the client side: a global receiver takes each mute-aura payload from the server and
 * passes its muted flag to the client mute state, and Neptune's Wrath gets its own built-in item
 * renderer.
 */
package net.weltara.sacredplus;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;
import net.weltara.sacredplus.client.ClientMuteState;
import net.weltara.sacredplus.client.NeptunesWrathRenderer;
import net.weltara.sacredplus.network.MuteAuraPayload;

public class SacredPlusClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Receive mute aura state from server
        ClientPlayNetworking.registerGlobalReceiver(MuteAuraPayload.ID, (payload, context) -> {
            // Fabric runs this receiver off the client's main thread, so the state change is
            // queued to run on the client thread instead.
            context.client().execute(() -> {
                ClientMuteState.setMuted(payload.muted());
            });
        });

        // Register custom renderer for Neptune's Wrath
        BuiltinItemRendererRegistry.INSTANCE.register(
            net.weltara.sacredplus.item.ModItems.NEPTUNES_WRATH,
            new NeptunesWrathRenderer()
        );
    }
}
