// Stand-in for Minecraft's UserCache (class_3312): the profiles of players who have joined.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

public class class_3312 {
    private final List<GameProfile> profiles = new ArrayList<>();

    public void method_14508(GameProfile profile) { // add
        profiles.removeIf(p -> p.getId().equals(profile.getId()));
        profiles.add(profile);
    }

    public Optional<GameProfile> method_14515(String name) { // findByName
        return profiles.stream().filter(p -> p.getName().equalsIgnoreCase(name)).findFirst();
    }

    public Optional<GameProfile> method_14512(UUID uuid) { // getByUuid
        return profiles.stream().filter(p -> p.getId().equals(uuid)).findFirst();
    }
}
