// Stand-in for Minecraft's TridentItem (class_1835): use starts a throw (consume); no throwing entity here.
package net.minecraft;

public class class_1835 extends class_1792 {
    public class_1835(class_1792.class_1793 settings) { super(settings); }

    public static class_9285 method_57395() { return new class_9285(8.0, -2.9F); } // createAttributeModifiers

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) { // use
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return true; } // postHit
}
