// Stand-in for Minecraft's World (class_1937): block states by position, block entities in chunks, entities,
// time and weather. No physics or world generation: unset positions hold air.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.server.MinecraftServer;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = key("overworld"); // OVERWORLD
    public static final class_5321<class_1937> field_25180 = key("the_nether"); // NETHER
    public static final class_5321<class_1937> field_25181 = key("the_end"); // END

    private static class_5321<class_1937> key(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60656(path));
    }

    public final boolean field_9236; // isClient
    private final class_5321<class_1937> registryKey;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final Map<class_2338, class_5321<class_1959>> biomes = new HashMap<>();
    protected final List<class_1297> entities = new ArrayList<>();
    private final class_8109 damageSources = new class_8109();
    protected boolean raining, thundering;

    protected class_1937(class_5321<class_1937> registryKey, boolean isClient) {
        this.registryKey = registryKey;
        this.field_9236 = isClient;
    }

    public abstract MinecraftServer method_8503(); // getServer
    public class_5321<class_1937> method_27983() { return registryKey; } // getRegistryKey
    public class_8109 method_48963() { return damageSources; } // getDamageSources
    public long method_8510() { return method_8503().time(); } // getTime: the time all worlds share
    public boolean method_8419() { return raining; } // isRaining
    public boolean method_8546() { return thundering; } // isThundering

    @Override
    public class_2680 method_8320(class_2338 pos) { // getBlockState
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_8501(class_2338 pos, class_2680 state) { return method_8652(pos, state, 3); } // setBlockState

    /** Sets the state; when the block changes, the old block hears of it through onStateReplaced. */
    public boolean method_8652(class_2338 pos, class_2680 state, int flags) { // setBlockState
        class_2680 old = method_8320(pos);
        // The flags argument is ignored here: no neighbour updates or client notifications follow,
        // which the game performs according to these flags.
        if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state);
        if (old.method_26204() != state.method_26204()) {
            method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12214().remove(pos);
            old.method_26204().method_9536(old, this, pos, state, false);
        }
        return old != state;
    }

    public boolean method_22352(class_2338 pos, boolean drop) { // breakBlock
        // The drop argument is ignored and nothing drops; the game drops the block's loot when
        // drop is true.
        return !method_8320(pos).method_26215() && method_8501(pos, class_2246.field_10124.method_9564());
    }

    public boolean method_22351(class_2338 pos) { // isWater
        return method_8320(pos).method_26227().method_15772().method_15791(class_3486.field_15517);
    }

    public class_2818 method_8497(int chunkX, int chunkZ) { // getChunk
        return chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new class_2818(this, chunkX, chunkZ));
    }

    /** True where the world holds the chunk: a block entity was ever put in it. */
    public boolean hasChunk(int chunkX, int chunkZ) { return chunks.containsKey(chunkKey(chunkX, chunkZ)); }

    private static long chunkKey(int x, int z) { return ((long) x << 32) ^ (z & 0xffffffffL); }

    public void method_8438(class_2586 blockEntity) { // addBlockEntity
        class_2338 pos = blockEntity.method_11016();
        method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12214().put(pos, blockEntity);
    }

    /** The biome at a position: the one set there by the host, else the dimension's own. */
    public class_6880<class_1959> method_23753(class_2338 pos) { // getBiome
        // Biomes are kept per column with y ignored, while the game stores them in 4x4x4 cells, so
        // in the game they can change with height.
        class_5321<class_1959> biome = biomes.get(new class_2338(pos.method_10263(), 0, pos.method_10260()));
        if (biome == null) {
            biome = class_5321.method_29179(class_7924.field_41236, class_2960.method_60656(
                registryKey == field_25180 ? "nether_wastes" : registryKey == field_25181 ? "the_end" : "plains"));
        }
        return new class_6880.class_6883<>(biome, new class_1959());
    }

    public void setBiome(class_2338 pos, class_5321<class_1959> biome) {
        biomes.put(new class_2338(pos.method_10263(), 0, pos.method_10260()), biome);
    }

    public boolean method_8649(class_1297 entity) { // spawnEntity
        // Every entity is accepted, even one added twice, whereas the game's server world refuses
        // an entity whose UUID it already holds and returns false.
        entities.add(entity);
        return true;
    }

    public abstract List<? extends class_1657> method_18456(); // getPlayers

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) { // getEntitiesByClass
        List<T> found = new ArrayList<>();
        for (class_1297 e : allEntities()) {
            if (type.isInstance(e) && !e.method_31481() && e.method_5829().method_994(box) && predicate.test(type.cast(e))) {
                found.add(type.cast(e));
            }
        }
        return found;
    }

    protected List<class_1297> allEntities() {
        List<class_1297> all = new ArrayList<>(entities);
        all.addAll(method_18456());
        return all;
    }

    /** Plays the sound for every player near it but the one given. */
    public void method_60511(class_1657 except, double x, double y, double z, class_6880<class_3414> sound,
                             class_3419 category, float volume, float pitch) { // playSound
        // A client world plays nothing here; the game's client world plays the sound locally when
        // except is its own player.
        if (field_9236) return;
        double range = Math.max(16.0, 16.0 * volume);
        for (class_1657 player : method_18456()) {
            if (player != except && player.method_5649(x, y, z) <= range * range && player instanceof class_3222 sp) {
                // The packet's seed is fixed at 0; the game draws it from the world's random.
                sp.field_13987.method_14364(new class_2767(sound, category, x, y, z, volume, pitch, 0L));
            }
        }
    }

    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound,
                             class_3419 category, float volume, float pitch) { // playSound
        method_60511(except, x, y, z, class_6880.method_40223(sound), category, volume, pitch);
    }

    public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category,
                            float volume, float pitch) { // playSound
        method_43128(except, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5,
            sound, category, volume, pitch);
    }
}
