// Stand-in for Minecraft's MobEntity (class_1308): AI flag, target and persistence; its tick runs mobTick.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    private boolean aiDisabled, persistent;
    private class_1309 target;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) { super(type, world); }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (!aiDisabled && !method_31481()) method_5958();
    }

    protected void method_5958() {} // mobTick

    public class_1309 method_5968() { return target; } // getTarget
    public void method_5980(class_1309 target) { this.target = target; } // setTarget
    public boolean method_5987() { return aiDisabled; } // isAiDisabled
    public void method_5977(boolean aiDisabled) { this.aiDisabled = aiDisabled; } // setAiDisabled
    public void method_5971() { persistent = true; } // setPersistent
    public boolean method_5947() { return persistent; } // isPersistent
}
