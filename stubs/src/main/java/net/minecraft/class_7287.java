// Stand-in for Minecraft's WardenEntityRenderer (class_7287).
package net.minecraft;

public class class_7287 {
    private static final class_2960 field_38349 = class_2960.method_60656("textures/entity/warden/warden.png"); // TEXTURE

    public class_2960 method_42606(class_7260 entity) { return field_38349; } // getTexture
}
