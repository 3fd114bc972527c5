// Stand-in for Minecraft's ServerCommandSource (class_2168): a player or the console, with a permission level.
package net.minecraft;

import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {
    private final MinecraftServer server;
    private final class_1297 entity;
    private final class_3218 world;
    private final int level;
    private final String name;

    public class_2168(MinecraftServer server, class_1297 entity, class_3218 world, int level, String name) {
        this.server = server;
        this.entity = entity;
        this.world = world;
        this.level = level;
        this.name = name;
    }

    public MinecraftServer method_9211() { return server; } // getServer
    public class_1297 method_9228() { return entity; } // getEntity
    public class_3218 method_9225() { return world; } // getWorld
    public String method_9214() { return name; } // getName
    public boolean method_9259(int required) { return level >= required; } // hasPermissionLevel

    /**
     * broadcastToOps is ignored and feedback always reaches this source; the game can also echo it
     * to operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) { send(feedback.get()); } // sendFeedback
    public void method_9213(class_2561 message) { send(message); } // sendError

    private void send(class_2561 message) {
        if (entity instanceof class_3222 player) player.method_43502(message, false);
        else server.consoleMessages.add(message.getString());
    }
}
