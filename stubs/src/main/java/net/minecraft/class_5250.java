// Stand-in for Minecraft's MutableText (class_5250).
package net.minecraft;

public class class_5250 implements class_2561 {
    /**
     * Keeps only a plain string, unlike Minecraft's MutableText, which also carries style and
     * siblings and whose toString is not the bare text.
     */
    private final String string;

    class_5250(String string) { this.string = string; }

    public String getString() { return string; }

    public String toString() { return string; }
}
