/*
 * Stores one domain center per owner UUID, each a dimension key plus a block position, as world
 * saved data. Callers obtain the instance through get. setCenter stores a center and calls
 * method_80, and getCenter returns null for an owner without one. method_75 flattens every center
 * into a single list under the key centers, and fromNbt reads that list back into the map.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.minecraft.class_5321;
import net.minecraft.class_7225;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

public class NeptuneDomainSavedData extends class_18 {
    private static final String KEY = "sacredplus_neptune_domain";
    public static final class_18.class_8645<NeptuneDomainSavedData> TYPE = new class_18.class_8645<>(
        NeptuneDomainSavedData::new,
        NeptuneDomainSavedData::fromNbt,
        null
    );

    private final Map<UUID, class_4208> centers = new HashMap<>();

    public static NeptuneDomainSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    public void setCenter(UUID owner, class_4208 pos) {
        // A second call for the same owner overwrites the first, so there is at most one center
        // per owner.
        centers.put(owner, pos);
        this.method_80();
    }

    public class_4208 getCenter(UUID owner) {
        return centers.get(owner);
    }

    @Override
    public net.minecraft.class_2487 method_75(net.minecraft.class_2487 nbt, net.minecraft.class_7225.class_7874 lookup) {
        class_2499 list = new class_2499();
        for (Map.Entry<UUID, class_4208> e : centers.entrySet()) {
            class_2487 entry = new class_2487();
            entry.method_25927("owner", e.getKey());
            // The dimension is saved as its identifier text and the position as three ints, e.g. a
            // center at 10, 64, -5 becomes owner, dimension, x 10, y 64, z -5.
            entry.method_10582("dimension", e.getValue().comp_2207().method_29177().toString());
            class_2338 p = e.getValue().comp_2208();
            entry.method_10569("x", p.method_10263());
            entry.method_10569("y", p.method_10264());
            entry.method_10569("z", p.method_10260());
            list.add(entry);
        }
        nbt.method_10566("centers", list);
        return nbt;
    }

    public static NeptuneDomainSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        NeptuneDomainSavedData data = new NeptuneDomainSavedData();
        class_2499 list = nbt.method_10554("centers", class_2520.field_33260);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            UUID owner = entry.method_25926("owner");
            String dimId = entry.method_10558("dimension");
            int x = entry.method_10550("x");
            int y = entry.method_10550("y");
            int z = entry.method_10550("z");
            // Rebuilds the dimension key from the saved identifier and the position from the three
            // ints, so a center loads back into the same dimension and block it was saved with.
            class_5321<class_1937> worldKey = class_5321.method_29179(class_7924.field_41223, class_2960.method_60654(dimId));
            class_4208 gp = class_4208.method_19443(worldKey, new class_2338(x, y, z));
            data.centers.put(owner, gp);
        }
        return data;
    }
}
