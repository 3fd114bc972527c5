// Stand-in for Minecraft's PlayerAdvancementTracker (class_2985): a player's progress per advancement.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2985 {
    private class_3222 field_13391; // owner
    private final Map<class_8779, class_167> progress = new HashMap<>();

    public class_2985(class_3222 owner) { field_13391 = owner; }

    /**
     * This only marks progress here. The game also grants the rewards once the advancement is
     * done.
     */
    public boolean method_12878(class_8779 advancement, String criterionName) { // grantCriterion
        return method_12882(advancement).method_743(criterionName);
    }

    public class_167 method_12882(class_8779 advancement) { // getProgress
        return progress.computeIfAbsent(advancement, a -> new class_167(a.comp_1920().criteria()));
    }
}
