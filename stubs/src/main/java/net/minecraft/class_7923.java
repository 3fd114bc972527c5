// Stand-in for Minecraft's Registries (class_7923).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_7923 {
    /**
     * Starts empty, so the air default is not registered and unknown ids give null, unlike
     * Minecraft's item registry.
     */
    public static final class_7922<class_1792> field_41178 = new Simple<>("item", "air"); // ITEM
    public static final class_7922<class_2248> field_41175 = new Simple<>("block", "air"); // BLOCK
    public static final class_2378<class_1291> field_41174 = new Simple<>("mob_effect", null); // STATUS_EFFECT
    public static final class_2378<class_1842> field_41179 = new Simple<>("potion", null); // POTION
    public static final class_2378<class_1741> field_48976 = new Simple<>("armor_material", null); // ARMOR_MATERIAL
    public static final class_2378<class_3414> field_41172 = new Simple<>("sound_event", null); // SOUND_EVENT

    /** A registry; with a default id, a defaulted one. */
    private static final class Simple<T> implements class_7922<T> {
        private final class_5321<class_2378<T>> key;
        private final class_2960 defaultId;
        private final Map<class_2960, class_6880.class_6883<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();

        Simple(String name, String defaultPath) {
            key = class_5321.method_29180(class_2960.method_60656(name));
            defaultId = defaultPath == null ? null : class_2960.method_60656(defaultPath);
        }

        public class_5321<class_2378<T>> method_30517() { return key; }

        /**
         * Overwrites an earlier entry, unlike Minecraft's registries, which reject a duplicate key
         * or value and refuse additions once frozen.
         */
        public class_6880.class_6883<T> add(class_2960 id, T value) {
            class_6880.class_6883<T> entry = new class_6880.class_6883<>(class_5321.method_29179(key, id), value);
            byId.put(id, entry);
            byValue.put(value, entry);
            return entry;
        }

        public class_2960 method_10221(T value) {
            class_6880.class_6883<T> entry = byValue.get(value);
            return entry != null ? entry.method_40237().method_29177() : defaultId;
        }

        public T method_10223(class_2960 id) {
            class_6880.class_6883<T> entry = byId.containsKey(id) ? byId.get(id) : byId.get(defaultId);
            return entry != null ? entry.comp_349() : null;
        }

        public class_6880<T> method_47983(T value) {
            class_6880.class_6883<T> entry = byValue.get(value);
            return entry != null ? entry : class_6880.method_40223(value);
        }

        public Iterator<T> iterator() { return byId.values().stream().map(class_6880.class_6883::comp_349).iterator(); }
    }
}
