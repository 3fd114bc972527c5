// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {}

    /**
     * Encodes the payload with the codec registered for its type and hands what decodes from
     * those bytes to the (single, integrated) client's receiver.
     */
    public static void send(class_3222 player, class_8710 payload) {
        ClientPlayNetworking.receive(roundTrip(payload));
    }

    public static PacketSender getSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_8710> T roundTrip(class_8710 payload) {
        class_9139<? super class_9129, T> codec = PayloadTypeRegistry.playS2C().codec((class_8710.class_9154<T>) payload.method_56479());
        class_9129 buf = new class_9129();
        codec.encode(buf, (T) payload);
        return codec.decode(buf);
    }
}
