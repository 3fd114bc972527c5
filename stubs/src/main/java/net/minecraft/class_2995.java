// Stand-in for Minecraft's ServerScoreboard (class_2995): objectives, display slots, scores by holder name.
package net.minecraft;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2995 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, Score>> scores = new HashMap<>();

    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate, class_9022 numberFormat) { // addObjective
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(name, criterion, displayName, renderType);
        objectives.put(name, objective);
        return objective;
    }

    public class_266 method_1170(String name) { return objectives.get(name); } // getNullableObjective

    public void method_1158(class_8646 slot, class_266 objective) { // setObjectiveSlot
        if (objective == null) slots.remove(slot);
        else slots.put(slot, objective);
    }

    public class_266 method_1189(class_8646 slot) { return slots.get(slot); } // getObjectiveForSlot

    public class_9014 method_1180(class_9015 holder, class_266 objective) { // getOrCreateScore
        return scores.computeIfAbsent(objective, o -> new LinkedHashMap<>()).computeIfAbsent(holder.method_5820(), n -> new Score());
    }

    public void method_1155(class_9015 holder, class_266 objective) { // removeScore
        Map<String, Score> held = scores.get(objective);
        if (held != null) held.remove(holder.method_5820());
    }

    /** Host: an objective's scores by holder name, in the order they were first set. */
    public Map<String, class_9014> scores(class_266 objective) {
        return Collections.unmodifiableMap(scores.getOrDefault(objective, Map.of()));
    }

    private static final class Score implements class_9014 {
        private int score;
        private class_2561 displayText;

        @Override public int method_55409() { return score; }
        @Override public void method_55410(int score) { this.score = score; }
        @Override public class_2561 method_55419() { return displayText; }
        @Override public void method_55411(class_2561 text) { displayText = text; }
    }
}
