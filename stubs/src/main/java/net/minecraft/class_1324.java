// Stand-in for Minecraft's EntityAttributeInstance (class_1324): a base value and modifiers by id.
package net.minecraft;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_1324 {
    private final class_6880<class_1320> attribute;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double baseValue;

    /**
     * Unlike Minecraft's constructor, this one takes no update callback, so a modifier change
     * notifies nothing.
     */
    public class_1324(class_6880<class_1320> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.comp_349().method_6187();
    }

    public Set<class_1322> method_6195() { return new HashSet<>(modifiers.values()); } // getModifiers

    public void method_26837(class_1322 modifier) { // addPersistentModifier
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }
    public void method_6202(class_1322 modifier) { modifiers.remove(modifier.comp_2447()); } // removeModifier

    /**
     * Unlike Minecraft, the result is not passed through the attribute's clamp, so a total outside
     * the attribute's range comes back unchanged.
     */
    public double method_6194() { // getValue
        double value = baseValue;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) value += m.comp_2449();
        double result = value;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6330) result += value * m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) result *= 1.0 + m.comp_2449();
        return result;
    }
}
