// Stand-in for Minecraft's Models (class_4943).
package net.minecraft;

import java.util.Optional;

public class class_4943 {
    public static final class_4942 field_22938 = item("generated"); // GENERATED
    public static final class_4942 field_22939 = item("handheld"); // HANDHELD

    private static class_4942 item(String parent) {
        return new class_4942(Optional.of(class_2960.method_60655("minecraft", "item/" + parent)), Optional.empty(), class_4945.method_27043("layer0"));
    }
}
