package net.weltara.sacredplus.util;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

/**
 * A thin wrapper over NeptuneDomainSavedData. Each owner has one center, and getCenter returns
 * null for an owner who never set one.
 */
public class NeptuneDomainRegistry {
    // Set the center of the Neptune domain for a player and persist
    public static void setCenter(UUID owner, class_5321<class_1937> worldKey, class_2338 pos, MinecraftServer server) {
        NeptuneDomainSavedData data = NeptuneDomainSavedData.get(server);
        data.setCenter(owner, class_4208.method_19443(worldKey, pos));
    }

    // Get the center of the Neptune domain for a player from persistent storage
    public static class_4208 getCenter(UUID owner, MinecraftServer server) {
        NeptuneDomainSavedData data = NeptuneDomainSavedData.get(server);
        return data.getCenter(owner);
    }
}
