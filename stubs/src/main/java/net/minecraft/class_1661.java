// Stand-in for Minecraft's PlayerInventory (class_1661): 41 slots, 0-35 main, 36-39 armour (39 head), 40 off hand.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] slots = new class_1799[41];
    public final class_1657 field_7546; // player
    public int field_7545; // selectedSlot

    public class_1661(class_1657 player) {
        field_7546 = player;
        Arrays.fill(slots, class_1799.field_8037);
    }

    @Override public int method_5439() { return slots.length; } // size
    @Override public class_1799 method_5438(int slot) { return slots[slot]; } // getStack
    @Override public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; } // setStack
    public class_1799 method_5441(int slot) { // removeStack
        class_1799 old = slots[slot];
        slots[slot] = class_1799.field_8037;
        return old;
    }
}
