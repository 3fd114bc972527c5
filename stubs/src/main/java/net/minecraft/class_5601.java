// Stand-in for Minecraft's EntityModelLayer (class_5601).
package net.minecraft;

public class class_5601 {
    private final class_2960 field_27546; // id
    private final String field_27547; // name

    public class_5601(class_2960 id, String name) {
        field_27546 = id;
        field_27547 = name;
    }

    /**
     * Layers are equal only when they are the same object, unlike Minecraft, where layers with the
     * same id and name are equal.
     */
    @Override
    public String toString() { return field_27546 + "#" + field_27547; }
}
