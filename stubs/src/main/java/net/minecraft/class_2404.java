// Stand-in for Minecraft's FluidBlock (class_2404): level 0 holds the still fluid, levels 1 to 15 the flowing one.
package net.minecraft;

public class class_2404 extends class_2248 {
    public static final class_2758 field_11278 = class_2758.method_11867("level", 0, 15); // LEVEL
    private final class_3610 still, flowing;

    public class_2404(class_3611 fluid, class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_11278, 0));
        still = new class_3610(fluid, true);
        flowing = new class_3610(fluid, false);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) { // getFluidState
        return state.method_11654(field_11278) == 0 ? still : flowing;
    }
}
