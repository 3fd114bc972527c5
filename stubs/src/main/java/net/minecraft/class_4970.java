// Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251).
package net.minecraft;

import java.util.List;

public abstract class class_4970 {
    private static final class_3610 EMPTY_FLUID = new class_3610(new class_3611(List.of()) { }, false);

    protected final class_4970.class_2251 field_23155; // settings

    public class_4970(class_4970.class_2251 settings) { field_23155 = settings; }

    /** Called by the world when the block at pos is replaced by another block. */
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { } // onStateReplaced

    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                      class_1268 hand, class_3965 hit) { // onUseWithItem
        return class_9062.field_47731;
    }

    protected class_3610 method_9545(class_2680 state) { return EMPTY_FLUID; } // getFluidState

    public static class class_2251 { // Settings
        float hardness, resistance;
        boolean air, liquid, replaceable, collidable = true;

        private class_2251() { }

        public static class_4970.class_2251 method_9637() { return new class_2251(); } // create

        public class_4970.class_2251 method_9632(float strength) { return method_9629(strength, strength); } // strength

        public class_4970.class_2251 method_9629(float hardness, float resistance) { // strength
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /**
         * Unlike Minecraft, whose noCollision also marks the block as not opaque, this stub only
         * clears collidable.
         */
        public class_4970.class_2251 method_9634() { collidable = false; return this; } // noCollision
        public class_4970.class_2251 method_26250() { air = true; return this; } // air
        public class_4970.class_2251 method_51177() { liquid = true; return this; } // liquid
        public class_4970.class_2251 method_51371() { replaceable = true; return this; } // replaceable
    }
}
