/*
 * Item that builds its own settings with method_7889(1) and method_24359, and answers true from
 * method_7886 for every stack.
 */
package net.weltara.sacredplus.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class TheChallengerItem extends class_1792 {

    public TheChallengerItem() {
        super(new class_1792.class_1793().method_7889(1).method_24359());
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        return true;
    }

    public boolean isDamageable() {
        return false;
    }
}
