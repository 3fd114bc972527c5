package net.weltara.sacredplus.effect;

import net.weltara.sacredplus.SacredPlus;
import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4081;
import net.minecraft.class_7923;

public class ModStatusEffects {
    public static final class_1291 CONCENTRATED_ZOMBIE = class_2378.method_10230(class_7923.field_41174,
            class_2960.method_60655("sacredplus", "concentrated_zombie"),
            new ConcentratedZombieEffect());

    /**
     * A plain harmful effect with no behaviour of its own. It exists because class_1291's
     * constructor is protected.
     */
    private static class ConcentratedZombieEffect extends class_1291 {
        ConcentratedZombieEffect() {
            super(class_4081.field_18272, 0x4F7A36);
        }
    }

    /**
     * This only logs, but calling it loads the class, which runs the registration above.
     */
    public static void registerStatusEffects() {
        SacredPlus.LOGGER.info("Registering Status Effects for sacredplus");
    }
}
