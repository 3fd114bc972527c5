/*
 * An armor item of type class_1738.class_8051.field_41934 on DIVINE_NUMBER_TWO_HEADBAND_MATERIAL,
 * whose settings cap stacks at one through method_7889(1). method_7886 always returns true, the
 * default stack gets class_9300(true) under class_9334.field_49630, and method_7873 always returns
 * false. The tick hook matches a class_1657 but runs no code, and onCraft is empty.
 */
package net.weltara.sacredplus.item;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_9300;
import net.minecraft.class_9334;

public class DivineNumberTwoHeadbandItem extends class_1738 {

    public DivineNumberTwoHeadbandItem() {
        super(ModArmorMaterials.DIVINE_NUMBER_TWO_HEADBAND_MATERIAL, class_1738.class_8051.field_41934, new class_1792.class_1793().method_7889(1).method_24359());
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    @Override
    public class_1799 method_7854() {
        class_1799 stack = super.method_7854();
        stack.method_57379(class_9334.field_49630, new class_9300(true));
        return stack;
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (entity instanceof class_1657 player) {
        }
    }

    public void onCraft(class_1799 stack, class_1937 world, class_1657 player) {
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        return false;
    }
}
