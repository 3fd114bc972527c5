// Stand-in for Minecraft's Items (class_1802): the vanilla items the mod and the host name, registered under minecraft: ids.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = method_7990("air", new class_1792(new class_1792.class_1793())); // AIR
    public static final class_1792 field_20391 = method_7990("stone", // STONE
        new class_1747(class_2246.field_10340, new class_1792.class_1793()));
    public static final class_1792 field_8725 = method_7990("redstone", new class_1792(new class_1792.class_1793())); // REDSTONE
    public static final class_1792 field_8601 = method_7990("glowstone_dust", new class_1792(new class_1792.class_1793())); // GLOWSTONE_DUST

    private static class_1792 method_7990(String id, class_1792 item) { // register
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60656(id), item);
    }
}
