// Stand-in for Minecraft's TridentEntityModel (class_613).
package net.minecraft;

public class class_613 {
    public static final class_2960 field_3592 = class_2960.method_60656("textures/entity/trident.png"); // TEXTURE
    private final class_630 field_27521; // root

    public class_613(class_630 root) { field_27521 = root; }

    public class_1921 method_23500(class_2960 texture) { return class_1921.method_23572(texture); } // getLayer

    public void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) { // render
        field_27521.method_22699(matrices, vertices, light, overlay, -1);
    }
}
