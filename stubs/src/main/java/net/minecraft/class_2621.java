// Stand-in for Minecraft's LootableContainerBlockEntity (class_2621).
package net.minecraft;

public abstract class class_2621 extends class_2624 {
    protected class_2621(class_2338 pos, class_2680 state, int size) { super(pos, state, size); }
}
