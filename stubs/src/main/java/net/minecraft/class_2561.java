// Stand-in for Minecraft's Text (class_2561).
package net.minecraft;

public interface class_2561 extends com.mojang.brigadier.Message {
    static class_5250 method_43470(String string) { return new class_5250(string); } // literal
}
