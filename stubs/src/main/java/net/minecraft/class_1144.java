// Stand-in for Minecraft's SoundManager (class_1144): keeps what it plays; delayed and next-tick sounds play on tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_1144 {
    private final List<class_1113> played = new ArrayList<>();
    private final Map<class_1113, Integer> delayed = new LinkedHashMap<>();
    private final List<class_1117> nextTick = new ArrayList<>();

    public void method_4873(class_1113 sound) { played.add(sound); } // play
    public void method_4872(class_1113 sound, int delay) { delayed.put(sound, delay); } // play
    public void method_22140(class_1117 sound) { nextTick.add(sound); } // playNextTick

    public void method_18670(boolean paused) { // tick
        if (paused) return;
        played.addAll(nextTick);
        nextTick.clear();
        delayed.replaceAll((sound, ticks) -> ticks - 1);
        delayed.entrySet().removeIf(e -> e.getValue() <= 0 && played.add(e.getKey()));
    }

    /** Host: every sound played so far, in order. */
    public List<class_1113> played() { return played; }
}
