// Stand-in for Minecraft's BlockState (class_2680): a block with its property values and the flags of its settings.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2680 {
    private final class_2248 block;
    private final Map<class_2769<?>, Comparable<?>> values;

    public class_2680(class_2248 block) { this(block, Map.of()); }

    private class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> property) { // get
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property.method_11899() + " as it does not exist in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) { // with
        Map<class_2769<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new class_2680(block, changed);
    }

    public class_2248 method_26204() { return block; } // getBlock
    public boolean method_27852(class_2248 block) { return this.block == block; } // isOf
    public boolean method_26215() { return block.field_23155.air; } // isAir
    public boolean method_51176() { return block.field_23155.liquid; } // isLiquid
    public boolean method_45474() { return block.field_23155.replaceable; } // isReplaceable
    public class_3610 method_26227() { return block.method_9545(this); } // getFluidState

    /** Solid: the block has collision and is not air or liquid (every block here is a full cube). */
    public boolean method_26212(class_1922 world, class_2338 pos) { // isSolidBlock
        class_4970.class_2251 s = block.field_23155;
        return s.collidable && !s.air && !s.liquid;
    }

    public class_9062 method_55780(class_1799 stack, class_1937 world, class_1657 player, class_1268 hand, class_3965 hit) { // onUseWithItem
        return block.method_55765(stack, this, world, hit.method_17777(), player, hand, hit);
    }

    @Override
    public String toString() { return block.toString(); }
}
