// Stand-in for Minecraft's BrewingRecipeRegistry (class_1845).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1845 {
    private final List<Recipe> potionRecipes;

    private class_1845(List<Recipe> potionRecipes) { this.potionRecipes = potionRecipes; }

    private record Recipe(class_6880<class_1842> from, class_1792 ingredient, class_6880<class_1842> to) {
    }

    /** Host lookup: the potion that brewing input with ingredient gives, or null when no recipe does. */
    public class_6880<class_1842> craft(class_6880<class_1842> input, class_1792 ingredient) {
        for (Recipe r : potionRecipes) if (r.from.equals(input) && r.ingredient == ingredient) return r.to;
        return null;
    }

    public static class class_9665 { // Builder
        private final List<Recipe> potionRecipes = new ArrayList<>();

        public void method_59705(class_6880<class_1842> input, class_1792 item, class_6880<class_1842> output) { potionRecipes.add(new Recipe(input, item, output)); } // registerPotionRecipe

        public class_1845 method_59701() { return new class_1845(List.copyOf(potionRecipes)); } // build
    }
}
