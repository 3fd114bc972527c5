/*
 * Registers three variants of the concentrated zombie potion as static fields, so they enter the
 * potion registry when the class initialises; calling registerPotions loads the class and thereby
 * triggers that, while its own body only logs.
 */
package net.weltara.sacredplus.potion;

import net.weltara.sacredplus.SacredPlus;
import net.weltara.sacredplus.effect.ModStatusEffects;
import net.minecraft.class_1293;
import net.minecraft.class_1842;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class ModPotions {
    
    /**
     * Durations are in ticks at 20 per second, so 3600 gives the three minutes noted; amplifier 0
     * is effect level I.
     */
    public static final class_6880<class_1842> CONCENTRATED_ZOMBIE = registerPotion("concentrated_zombie",
        new class_1842(new class_1293[]{
            new class_1293(class_7923.field_41174.method_47983(ModStatusEffects.CONCENTRATED_ZOMBIE), 
                           3600, 0) // 3:00 duration {STANDARD}
        })
    );
    
    public static final class_6880<class_1842> LONG_CONCENTRATED_ZOMBIE = registerPotion("long_concentrated_zombie",
        new class_1842(new class_1293[]{
            new class_1293(class_7923.field_41174.method_47983(ModStatusEffects.CONCENTRATED_ZOMBIE), 
                           9600, 0) // 8:00 duration {LONG}
        })
    );
    
    /**
     * Amplifier 1 is level II, paired with half the standard duration: 1800 ticks against 3600.
     */
    public static final class_6880<class_1842> STRONG_CONCENTRATED_ZOMBIE = registerPotion("strong_concentrated_zombie",
        new class_1842(new class_1293[]{
            new class_1293(class_7923.field_41174.method_47983(ModStatusEffects.CONCENTRATED_ZOMBIE), 
                           1800, 1) // 1:30 duration {Strong}
        })
    );
    
    /**
     * Registers under sacredplus:name and returns the registry holder, which ModRecipes passes to
     * the brewing builder as input or output.
     */
    private static class_6880<class_1842> registerPotion(String name, class_1842 potion) {
        return class_2378.method_47985(
            class_7923.field_41179,
            class_2960.method_60655("sacredplus", name),
            potion
        );
    }
    
    public static void registerPotions() {
        SacredPlus.LOGGER.info("Registering Potions for Sacred Plus");
    }
}
