/*
 * Adds three brewing recipes: the base potion held in awkward plus cursed flesh yields the
 * concentrated zombie potion, and two other items each turn that potion into its long or its
 * strong variant.
 */
package net.weltara.sacredplus.recipe;

import net.fabricmc.fabric.api.registry.FabricBrewingRecipeRegistryBuilder;
import net.weltara.sacredplus.SacredPlus;
import net.weltara.sacredplus.item.ModItems;
import net.weltara.sacredplus.potion.ModPotions;
import net.minecraft.class_1802;
import net.minecraft.class_1842;
import net.minecraft.class_1847;
import net.minecraft.class_6880;

public class ModRecipes {
    
    public static void registerRecipes() {
        SacredPlus.LOGGER.info("Registering Recipes for Sacred Plus");
        
        registerBrewingRecipes();
    }
    
    private static void registerBrewingRecipes() {
        // The callback runs when the brewing registry is built, not here, so the log line at the
        // end prints before these recipes exist.
        FabricBrewingRecipeRegistryBuilder.BUILD.register(builder -> {
            
            class_6880<class_1842> awkward = class_1847.field_8999;
            
            builder.method_59705(
                awkward,
                ModItems.CURSED_FLESH,
                ModPotions.CONCENTRATED_ZOMBIE
            );
            
            // Both upgrades start from the standard potion, so long and strong cannot be brewed
            // from each other.
            builder.method_59705(
                ModPotions.CONCENTRATED_ZOMBIE,
                class_1802.field_8725,
                ModPotions.LONG_CONCENTRATED_ZOMBIE
            );
            
            builder.method_59705(
                ModPotions.CONCENTRATED_ZOMBIE,
                class_1802.field_8601,
                ModPotions.STRONG_CONCENTRATED_ZOMBIE
            );
        });
        
        SacredPlus.LOGGER.info("Registered brewing recipes for Concentrated Zombie potions");
    }
}
