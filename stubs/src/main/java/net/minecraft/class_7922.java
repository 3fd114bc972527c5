// Stand-in for Minecraft's DefaultedRegistry (class_7922).
package net.minecraft;

/** A registry whose get and getId answer its default entry for what it does not hold. */
public interface class_7922<T> extends class_2378<T> {
}
