// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3244 extends class_8609 {
    public final MinecraftServer server;
    public class_3222 field_14140; // player

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }


    /**
     * No position packet is sent here, unlike the game.
     */
    public void method_14363(double x, double y, double z, float yaw, float pitch) { // requestTeleport
        field_14140.method_5808(x, y, z, yaw, pitch);
    }
}
