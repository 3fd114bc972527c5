// Stand-in for Minecraft's ItemFrameEntity (class_1533).
package net.minecraft;

public class class_1533 extends class_1530 {
    private class_1799 held = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) { super(type, world); }

    public class_1799 method_6940() { return held; } // getHeldItemStack
    /**
     * Keeps the given stack itself; Minecraft stores a one-count copy.
     */
    public void method_6935(class_1799 stack) { held = stack; } // setHeldItemStack
}
