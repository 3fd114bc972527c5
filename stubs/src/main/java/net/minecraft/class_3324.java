// Stand-in for Minecraft's PlayerManager (class_3324): joins and leaves players, finds them, broadcasts.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) { this.server = server; }

    /** Joins an offline-mode player (UUID from the name, as the game does) in the overworld at 0 64 0. */
    public class_3222 join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        GameProfile profile = new GameProfile(id, name);
        server.method_3793().method_14508(profile);
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        player.method_5814(0, 64, 0);
        player.field_13987 = new class_3244(server, player);
        players.add(player);
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
        return player;
    }

    /**
     * This only fires the disconnect event and drops the player from the list. The game also saves
     * the player's data and removes the player from its world.
     */
    public void remove(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        players.remove(player);
    }

    public List<class_3222> method_14571() { return players; } // getPlayerList

    public class_3222 method_14566(String name) { // getPlayer
        for (class_3222 p : players) if (p.method_7334().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    public class_3222 method_14602(UUID uuid) { // getPlayer
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    public void method_43514(class_2561 message, boolean overlay) { // broadcast
        server.consoleMessages.add(message.getString());
        for (class_3222 p : players) p.method_43502(message, overlay);
    }
}
