// Stand-in for Minecraft's ItemEntity (class_1542): a dropped stack whose item age counts up and despawns it at 6000.
package net.minecraft;

public class class_1542 extends class_1297 {
    private class_1799 stack = class_1799.field_8037;
    private int pickupDelay;
    private int field_7204; // itemAge; -32768 never counts up

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) { super(type, world); }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        this.stack = stack;
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (pickupDelay > 0) pickupDelay--;
        if (field_7204 != -32768) field_7204++;
        if (field_7204 >= 6000) method_31472();
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_5655()) return false;
        method_31472();
        return true;
    }

    public class_1799 method_6983() { return stack; } // getStack
    public void method_6982(int delay) { pickupDelay = delay; } // setPickupDelay
    public void method_35190() { field_7204 = -32768; } // setNeverDespawn
}
