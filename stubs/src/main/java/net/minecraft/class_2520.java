// Stand-in for Minecraft's NbtElement (class_2520).
package net.minecraft;

public interface class_2520 {
    byte field_33260 = 10; // COMPOUND_TYPE
}
