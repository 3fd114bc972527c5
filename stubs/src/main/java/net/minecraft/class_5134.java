// Stand-in for Minecraft's EntityAttributes (class_5134).
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = // MAX_HEALTH
        class_6880.method_40223(new class_1320("attribute.name.generic.max_health", 20.0));
}
