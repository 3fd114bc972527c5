// Stand-in for Minecraft's Item (class_1792): the settings' values, and use/tick/hit hooks that do nothing by default.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1792 implements class_1935 {
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>(); // BLOCK_ITEMS

    public final int maxCount, maxDamage;
    public final boolean fireproof;
    public final class_9285 attributeModifiers;

    public class_1792(class_1792.class_1793 settings) {
        maxCount = settings.maxCount;
        maxDamage = settings.maxDamage;
        fireproof = settings.fireproof;
        attributeModifiers = settings.attributeModifiers;
    }

    @Override
    public class_1792 method_8389() { return this; } // asItem

    /**
     * This always passes; Minecraft's Item first starts eating when the stack has a food
     * component.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1271.method_22430(user.method_5998(hand));
    }

    public class_1269 method_7884(class_1838 context) { return class_1269.field_5811; } // useOnBlock
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) { } // inventoryTick
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; } // postHit
    public boolean method_7886(class_1799 stack) { return false; } // hasGlint: no enchantments here
    public class_1799 method_7854() { return new class_1799(this); } // getDefaultStack

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? super.toString() : id.method_12832();
    }

    public static class class_1793 {
        int maxCount = 64, maxDamage;
        boolean fireproof;
        class_9285 attributeModifiers;

        public class_1792.class_1793 method_7889(int maxCount) { this.maxCount = maxCount; return this; } // maxCount

        public class_1792.class_1793 method_7895(int maxDamage) { // maxDamage: a damageable item does not stack
            this.maxDamage = maxDamage;
            maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_24359() { fireproof = true; return this; } // fireproof

        public class_1792.class_1793 method_57348(class_9285 modifiers) { // attributeModifiers
            attributeModifiers = modifiers;
            return this;
        }
    }
}
