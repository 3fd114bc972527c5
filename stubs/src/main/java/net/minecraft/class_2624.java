// Stand-in for Minecraft's LockableContainerBlockEntity (class_2624): a block entity holding a fixed number of stacks.
package net.minecraft;

import java.util.Arrays;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] stacks;

    protected class_2624(class_2338 pos, class_2680 state, int size) {
        super(pos, state);
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override public int method_5439() { return stacks.length; } // size
    @Override public class_1799 method_5438(int slot) { return stacks[slot]; } // getStack
    @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; } // setStack
}
