// Stand-in for Minecraft's UserCache (class_3312): the profiles of players who have joined, kept in usercache.json.
package net.minecraft;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private final List<GameProfile> profiles = new ArrayList<>();
    private final File cacheFile;

    /** Reads the profiles the file kept, when there is one. */
    public class_3312(File cacheFile) {
        this.cacheFile = cacheFile;
        if (!cacheFile.exists()) return;
        try {
            for (JsonElement e : JsonParser.parseString(Files.readString(cacheFile.toPath())).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                profiles.add(new GameProfile(UUID.fromString(o.get("uuid").getAsString()), o.get("name").getAsString()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void method_14508(GameProfile profile) { // add
        profiles.removeIf(p -> p.getId().equals(profile.getId()));
        profiles.add(profile);
    }

    /**
     * This looks only in this list. The game's cache asks its profile repository when a name is
     * missing.
     */
    public Optional<GameProfile> method_14515(String name) { // findByName
        return profiles.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst();
    }

    public Optional<GameProfile> method_14512(UUID uuid) { // getByUuid
        return profiles.stream().filter(p -> p.getId().equals(uuid)).findFirst();
    }

    /**
     * There is no expiresOn field and no entry limit here, unlike the game's cache file.
     */
    public void method_14518() { // save
        JsonArray array = new JsonArray();
        for (GameProfile p : profiles) {
            JsonObject o = new JsonObject();
            o.addProperty("name", p.getName());
            o.addProperty("uuid", p.getId().toString());
            array.add(o);
        }
        try {
            cacheFile.getParentFile().mkdirs();
            Files.writeString(cacheFile.toPath(), array.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
