// Stand-in for Minecraft's ServerScoreboard (class_2995): objectives, display slots, scores by holder name, kept in
// the overworld's saved data.
package net.minecraft;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class class_2995 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<class_8646, class_266> slots = new EnumMap<>(class_8646.class);
    private final Map<class_266, Map<String, Score>> scores = new HashMap<>();

    /**
     * The auto-update flag and number format are dropped here. The game's objective keeps both.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName, class_274.class_275 renderType, boolean displayAutoUpdate, class_9022 numberFormat) { // addObjective
        if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective with the name '" + name + "' already exists!");
        class_266 objective = new class_266(name, criterion, displayName, renderType);
        objectives.put(name, objective);
        return objective;
    }

    public class_266 method_1170(String name) { return objectives.get(name); } // getNullableObjective

    /**
     * No packet reaches players here when a display slot or score changes, unlike the game's
     * server scoreboard, which sends the update to them.
     */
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

    public Collection<class_9015> method_1178() { // getKnownScoreHolders
        Set<String> names = new LinkedHashSet<>();
        for (Map<String, Score> held : scores.values()) names.addAll(held.keySet());
        return names.stream().map(class_9015::method_55422).toList();
    }

    /** The state that keeps this scoreboard in the overworld's data/scoreboard.dat. */
    public class_18.class_8645<class_18> method_52297() { // getPersistentStateType
        return new class_18.class_8645<>(State::new, (nbt, lookup) -> read(nbt), null);
    }

    /**
     * This reads the stub's own layout. Every objective comes back with the dummy criterion, the
     * integer render type and a plain-text name, and only the sidebar slot is restored. The game
     * saves each objective's criterion and render type and every display slot.
     */
    private State read(class_2487 nbt) {
        for (class_2520 e : nbt.method_10554("Objectives", 10)) {
            class_2487 o = (class_2487) e;
            class_266 objective = method_1168(o.method_10558("Name"), class_274.field_1468,
                class_2561.method_43470(o.method_10558("DisplayName")), class_274.class_275.field_1472, true, null);
            if (o.method_10577("Sidebar")) method_1158(class_8646.field_45157, objective);
        }
        for (class_2520 e : nbt.method_10554("PlayerScores", 10)) {
            class_2487 c = (class_2487) e;
            class_9014 score = method_1180(class_9015.method_55422(c.method_10558("Name")), method_1170(c.method_10558("Objective")));
            score.method_55410(c.method_10550("Score"));
            if (c.method_10545("Display")) score.method_55411(class_2561.method_43470(c.method_10558("Display")));
        }
        return new State();
    }

    /** Always dirty, as the game marks the state on every change. */
    private final class State extends class_18 {
        State() { method_80(); }

        @Override
        public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
            class_2499 list = new class_2499();
            for (class_266 objective : objectives.values()) {
                class_2487 o = new class_2487();
                o.method_10582("Name", objective.method_1113());
                o.method_10582("DisplayName", objective.method_1114().getString());
                o.method_10556("Sidebar", slots.get(class_8646.field_45157) == objective);
                list.add(o);
            }
            nbt.method_10566("Objectives", list);
            class_2499 held = new class_2499();
            scores.forEach((objective, byName) -> byName.forEach((name, score) -> {
                class_2487 c = new class_2487();
                c.method_10582("Objective", objective.method_1113());
                c.method_10582("Name", name);
                c.method_10569("Score", score.score);
                if (score.displayText != null) c.method_10582("Display", score.displayText.getString());
                held.add(c);
            }));
            nbt.method_10566("PlayerScores", held);
            return nbt;
        }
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
