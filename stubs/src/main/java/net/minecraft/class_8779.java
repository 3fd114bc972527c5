// Stand-in for Minecraft's AdvancementEntry (class_8779): equal by id.
package net.minecraft;

public record class_8779(class_2960 comp_1919, class_161 comp_1920) { // id, value
    @Override
    public boolean equals(Object o) { return o instanceof class_8779 e && comp_1919.equals(e.comp_1919); }

    @Override
    public int hashCode() { return comp_1919.hashCode(); }
}
