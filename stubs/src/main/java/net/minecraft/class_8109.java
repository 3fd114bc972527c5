// Stand-in for Minecraft's DamageSources (class_8109).
package net.minecraft;

public class class_8109 {
    public class_1282 method_48802(class_1657 player) { return new class_1282("player", player, player); } // playerAttack
    public class_1282 method_48812(class_1309 mob) { return new class_1282("mob", mob, mob); } // mobAttack
    public class_1282 method_48830() { return new class_1282("generic", null, null); } // generic
}
