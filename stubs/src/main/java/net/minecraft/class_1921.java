// Stand-in for Minecraft's RenderLayer (class_1921): a named layer, with the texture it draws.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1921 {
    private static final Map<class_2960, class_1921> ENTITY_SOLID = new HashMap<>();
    private static final class_1921 field_25488 = new class_1921("entity_glint_direct", null); // DIRECT_ENTITY_GLINT
    private final String name;
    private final class_2960 texture;

    private class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public static class_1921 method_23572(class_2960 texture) { // getEntitySolid
        return ENTITY_SOLID.computeIfAbsent(texture, t -> new class_1921("entity_solid", t));
    }

    public static class_1921 method_29707() { return field_25488; } // getDirectEntityGlint

    /** Host: the layer's name and texture (null for the glint). */
    public String name() { return name; }
    public class_2960 texture() { return texture; }

    @Override
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }
}
