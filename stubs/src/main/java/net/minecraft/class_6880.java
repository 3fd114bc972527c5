// Stand-in for Minecraft's RegistryEntry (class_6880).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    T comp_349(); // value

    Optional<class_5321<T>> method_40230(); // getKey

    static <T> class_6880<T> method_40223(T value) { return new class_6881<>(value); } // of

    record class_6881<T>(T comp_349) implements class_6880<T> { // Direct
        public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    class class_6883<T> implements class_6880<T> { // Reference
        private final class_5321<T> key;
        private final T value;

        /**
         * Key and value are fixed when the entry is built, unlike Minecraft's Reference, which can
         * start unbound and throws if read before binding.
         */
        class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public class_5321<T> method_40237() { return key; } // registryKey
        public T comp_349() { return value; }
        public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
