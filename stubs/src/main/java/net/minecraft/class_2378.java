// Stand-in for Minecraft's Registry (class_2378).
package net.minecraft;

/** Values by identifier; iterates its values in registration order. */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517(); // getKey

    class_2960 method_10221(T value); // getId

    T method_10223(class_2960 id); // get

    /** The value's reference, or a direct entry for a value not registered here. */
    class_6880<T> method_47983(T value); // getEntry

    /** Adds the value under id (the game's MutableRegistry.add). */
    class_6880.class_6883<T> add(class_2960 id, T value);

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) { // register
        registry.add(id, entry);
        return entry;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T entry) { return registry.add(id, entry); } // registerReference
}
