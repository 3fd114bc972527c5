// Stand-in for Minecraft's ScoreHolder (class_9015).
package net.minecraft;

public interface class_9015 {
    String method_5820(); // getNameForScoreboard

    static class_9015 method_55422(String name) { return () -> name; } // fromName
}
