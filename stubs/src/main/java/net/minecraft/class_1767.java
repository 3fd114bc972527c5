// Stand-in for Minecraft's DyeColor (class_1767).
package net.minecraft;

public enum class_1767 {
    field_7964(14), // RED
    field_7963(15); // BLACK

    private final int id;

    class_1767(int id) { this.id = id; }

    public int method_7789() { return id; } // getId
}
