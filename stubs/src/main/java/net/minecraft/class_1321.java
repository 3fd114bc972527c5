// Stand-in for Minecraft's TameableEntity (class_1321).
package net.minecraft;

import java.util.UUID;

public abstract class class_1321 extends class_1429 {
    private boolean tamed, sitting;
    private UUID owner;

    protected class_1321(class_1299<? extends class_1321> type, class_1937 world) { super(type, world); }

    /**
     * The updateAttributes flag is ignored here; in Minecraft it also updates the tamed
     * attributes.
     */
    public void method_6173(boolean tamed, boolean updateAttributes) { this.tamed = tamed; } // setTamed
    public void method_6170(class_1657 player) { owner = player.method_5667(); } // setOwner
    public UUID method_6139() { return owner; } // getOwnerUuid
    public void method_24346(boolean sitting) { this.sitting = sitting; } // setSitting
}
