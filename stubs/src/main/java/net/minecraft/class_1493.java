// Stand-in for Minecraft's WolfEntity (class_1493).
package net.minecraft;

public class class_1493 extends class_1321 {
    /**
     * This is a plain field here, not Minecraft's synced tracked data.
     */
    private class_1767 collarColor = class_1767.field_7964;

    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    public class_1767 method_6713() { return collarColor; } // getCollarColor
    private void method_6708(class_1767 color) { collarColor = color; } // setCollarColor
}
