/*
 * Registers two armor materials under the sacredplus namespace when the class initializes, each
 * through registerArmorMaterial into class_7923.field_48976. Both give 3 to the
 * class_8051.field_41934 type only and share the value 25 and the sound class_3417.field_21866;
 * they differ in repair item, layer id and the two trailing floats.
 */
package net.weltara.sacredplus.item;

import java.util.EnumMap;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.class_156;
import net.minecraft.class_1738;
import net.minecraft.class_1741;
import net.minecraft.class_1856;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModArmorMaterials {
    public static final class_6880<class_1741> DIVINE_NUMBER_ONE_HEADBAND_MATERIAL = registerArmorMaterial(
            "divine_number_one_headband_material", () -> new class_1741(class_156.method_654(new EnumMap<>(class_1738.class_8051.class), map -> {
                map.put(class_1738.class_8051.field_41934, 3);
            }), 25, class_3417.field_21866, () -> class_1856.method_8091(ModItems.THE_CHOSEN_ONE),
            List.of(new class_1741.class_9196(class_2960.method_60655("sacredplus", "divine_number_one_headband"))),
            3.6f, 0.6f)
    );

    public static final class_6880<class_1741> DIVINE_NUMBER_TWO_HEADBAND_MATERIAL = registerArmorMaterial(
            "divine_number_two_headband_material", () -> new class_1741(class_156.method_654(new EnumMap<>(class_1738.class_8051.class), map -> {
                map.put(class_1738.class_8051.field_41934, 3);
            }), 25, class_3417.field_21866, () -> class_1856.method_8091(ModItems.THE_CHALLENGER),
            List.of(new class_1741.class_9196(class_2960.method_60655("sacredplus", "divine_number_two_headband"))),
            3.4f, 0.4f)
    );

    public static class_6880<class_1741> registerArmorMaterial(String name, Supplier<class_1741> material) {
        // The supplier is called at once, so the materials are built in field order, ONE before
        // TWO.
        return class_2378.method_47985(class_7923.field_48976, class_2960.method_60655("sacredplus", name), material.get());
    }
}
