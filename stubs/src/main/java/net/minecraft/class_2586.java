// Stand-in for Minecraft's BlockEntity (class_2586).
package net.minecraft;

public abstract class class_2586 {
    protected final class_2338 field_11867; // pos

    public class_2586(class_2338 pos, class_2680 state) { field_11867 = pos; }

    public class_2338 method_11016() { return field_11867; } // getPos
}
