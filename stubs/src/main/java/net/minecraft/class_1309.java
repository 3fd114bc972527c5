// Stand-in for Minecraft's LivingEntity (class_1309): health, hurt-immunity, absorption, status effects, attributes,
// equipment.
package net.minecraft;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public abstract class class_1309 extends class_1297 {
    private final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();
    private final Map<class_6880<class_1320>, class_1324> attributes = new HashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private float health;
    public float field_6253; // lastDamageTaken
    private float absorption;
    private boolean dead;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        health = method_6063();
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        if (field_6008 > 0) field_6008--;
        Iterator<class_1293> it = effects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tickDuration()) it.remove();
        }
    }

    /**
     * Lowers health by the amount; at 0 the entity dies. A hit starts 20 ticks of hurt-immunity: in
     * the first 10 of them a hit lands only by what it exceeds the last one.
     */
    @Override
    public boolean method_5643(class_1282 source, float amount) { // damage
        if (method_5655() || dead || method_37908().field_9236) return false;
        if (field_6008 > 10) {
            if (amount <= field_6253) return false;
            method_6033(health - (amount - field_6253));
        } else {
            field_6008 = 20;
            method_6033(health - amount);
        }
        field_6253 = amount;
        if (health <= 0) method_6078(source);
        return true;
    }

    /** Fires the death event; a player then respawns in place with full health and no hurt-immunity, any other entity is removed. */
    public void method_6078(class_1282 source) { // onDeath
        dead = true;
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        if (this instanceof class_1657) {
            dead = false;
            field_6008 = 0;
            effects.clear();
            health = method_6063();
        } else {
            method_31472();
        }
    }

    public float method_6032() { return health; } // getHealth
    public void method_6033(float value) { health = Math.max(0, Math.min(value, method_6063())); } // setHealth
    public float method_6063() { return (float) method_5996(class_5134.field_23716).method_6194(); } // getMaxHealth

    public boolean method_18395(class_1309 target) { return target != this; } // canTarget

    public boolean method_6121(class_1297 target) { // tryAttack
        return target.method_5643(method_48923().method_48812(this), 2.0F);
    }


    /** Absorption raises the absorption amount to 4 per level. */
    public boolean method_6092(class_1293 effect) { // addStatusEffect
        effects.put(effect.method_5579(), effect);
        if (effect.method_5579() == class_1294.field_5898) absorption = Math.max(absorption, 4 * (effect.method_5578() + 1));
        return true;
    }

    public float method_6067() { return absorption; } // getAbsorptionAmount

    /** Kept between 0 and the most the absorption effect allows. */
    public void method_6073(float amount) { // setAbsorptionAmount
        class_1293 effect = effects.get(class_1294.field_5898);
        absorption = Math.max(0, Math.min(amount, effect == null ? 0 : 4 * (effect.method_5578() + 1)));
    }
    public class_1293 method_6112(class_6880<class_1291> effect) { return effects.get(effect); } // getStatusEffect
    public boolean method_6059(class_6880<class_1291> effect) { return effects.containsKey(effect); } // hasStatusEffect
    public boolean method_6016(class_6880<class_1291> effect) { return effects.remove(effect) != null; } // removeStatusEffect
    public Map<class_6880<class_1291>, class_1293> method_6088() { return effects; } // getActiveStatusEffects

    public class_1324 method_5996(class_6880<class_1320> attribute) { // getAttributeInstance
        return attributes.computeIfAbsent(attribute, class_1324::new);
    }

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); } // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); } // equipStack
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); } // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); } // getOffHandStack
    public class_1799 method_5998(class_1268 hand) { // getStackInHand
        return hand == class_1268.field_5808 ? method_6047() : method_6079();
    }
}
