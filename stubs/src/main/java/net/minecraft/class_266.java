// Stand-in for Minecraft's ScoreboardObjective (class_266).
package net.minecraft;

public class class_266 {
    private final String field_1405; // name
    private final class_274 field_1406; // criterion
    /**
     * The fields are final and there are no setters here, unlike the game's objective, whose
     * display name and render type can change.
     */
    private final class_2561 field_1402; // displayName
    private final class_274.class_275 field_1403; // renderType

    public class_266(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType) {
        field_1405 = name;
        field_1406 = criterion;
        field_1402 = displayName;
        field_1403 = renderType;
    }

    public String method_1113() { return field_1405; } // getName
    public class_274 method_1116() { return field_1406; } // getCriterion
    public class_2561 method_1114() { return field_1402; } // getDisplayName
    public class_274.class_275 method_1118() { return field_1403; } // getRenderType
}
