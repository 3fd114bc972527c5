// Stand-in for Minecraft's PlayerEntity (class_1657): inventory-backed equipment, XP levels, messages.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {
    private final GameProfile profile;
    private final class_1661 inventory = new class_1661(this);
    private final class_1656 abilities = new class_1656();
    public int field_7520; // experienceLevel

    protected class_1657(class_1937 world, GameProfile profile) {
        super(class_1299.field_6097, world);
        this.profile = profile;
        this.uuid = profile.getId();
    }

    public GameProfile method_7334() { return profile; } // getGameProfile
    public class_1661 method_31548() { return inventory; } // getInventory
    public class_1656 method_31549() { return abilities; } // getAbilities
    public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); } // addExperienceLevels
    public void method_7353(class_2561 message, boolean overlay) {} // sendMessage

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(profile.getName()); } // getName

    @Override
    public void method_5773() { super.method_5773(); } // tick

    @Override
    public boolean method_5643(class_1282 source, float amount) { return super.method_5643(source, amount); } // damage

    @Override
    public class_1799 method_6118(class_1304 slot) { return inventory.method_5438(slotIndex(slot)); } // getEquippedStack

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) { inventory.method_5447(slotIndex(slot), stack); } // equipStack

    private int slotIndex(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.field_7545;
            case field_6171 -> 40;
            default -> 36 + slot.ordinal() - class_1304.field_6166.ordinal();
        };
    }

    /** Drops the stack as an item entity at the player's feet. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) { // dropItem
        // Both flags are ignored here and no velocity or pickup delay is set; Minecraft throws the
        // item from just below eye height with a 40-tick pickup delay.
        if (stack.method_7960()) return null;
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318(), method_23321(), stack);
        method_37908().method_8649(item);
        return item;
    }
}
