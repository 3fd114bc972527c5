// Stand-in for Minecraft's ServerPlayerEntity (class_3222): keeps the messages it receives.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    /** Host hook: where the start prints what a player receives. */
    public static BiConsumer<class_3222, String> messageListener = (player, text) -> {};
    public final List<String> messages = new ArrayList<>();
    public final List<String> overlayMessages = new ArrayList<>();
    public final MinecraftServer server;
    public class_3244 field_13987; // networkHandler
    public int permissionLevel;
    private final class_2985 advancementTracker = new class_2985(this);

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_3218 method_51469() { return (class_3218) method_37908(); } // getServerWorld
    public class_2985 method_14236() { return advancementTracker; } // getAdvancementTracker
    public class_2168 method_5671() { // getCommandSource
        // The permission level comes from a public field here, not from the server's operator list
        // as in the game.
        return new class_2168(server, this, method_51469(), permissionLevel, method_5477().getString());
    }

    public void method_43502(class_2561 message, boolean overlay) { // sendMessageToClient
        (overlay ? overlayMessages : messages).add(message.getString());
        messageListener.accept(this, message.getString());
    }

    @Override
    public void method_7353(class_2561 message, boolean overlay) { method_43502(message, overlay); } // sendMessage
}
