// Stand-in for Minecraft's DispenserBlockEntity (class_2601): 9 slots.
package net.minecraft;

public class class_2601 extends class_2621 {
    public class_2601(class_2338 pos, class_2680 state) { super(pos, state, 9); }
}
