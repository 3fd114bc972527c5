/*
 * Lets a player spend 3 levels to summon three RatSilverfish named "Rat" around them, each kept
 * from despawning and given six long-lasting effects. RatSilverfish will not attack a player who
 * carries a RatStaffItem in any inventory slot, as checked by playerHasRatStaff. It also drops
 * such a player as its target, so every staff holder is spared, not only the summoner.
 */
package net.weltara.sacredplus.item;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1614;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class RatStaffItem extends class_1792 {

    private static final Map<UUID, Long> lastSpawnTime = new HashMap<>();

    public RatStaffItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

            if (!world.field_9236) {
                // Check if player has enough Xp
                if (user.field_7520 >= 3) {
                    // Take 3 levels
                    user.method_7316(-3);

                    // Spawn 3 modified silverfish
                    for (int i = 0; i < 3; i++) {
                        RatSilverfish silverfish = new RatSilverfish(class_1299.field_6125, world);
                        // The three angles are 0, 2π/3 and 4π/3 (0°, 120°, 240°) on a 1.5-block
                        // circle; for i = 1 the offset is about (-0.75, 1.30).
                        double angle = (2 * Math.PI * i) / 3;
                        double offsetX = Math.cos(angle) * 1.5;
                        double offsetZ = Math.sin(angle) * 1.5;

                        // All three are placed at the user's Y, with only X and Z offset.
                        silverfish.method_5814(user.method_23317() + offsetX, user.method_23318(), user.method_23321() + offsetZ);
                        silverfish.method_5665(class_2561.method_43470("Rat"));
                        // Keep them from despawning
                        silverfish.method_5971();

                        // Give them long-lasting buffs
                        silverfish.method_6092(new class_1293(class_1294.field_5910, 1000000, 1, false, false));
                        silverfish.method_6092(new class_1293(class_1294.field_5904, 1000000, 1, false, false));
                        silverfish.method_6092(new class_1293(class_1294.field_5907, 1000000, 0, false, false));
                        silverfish.method_6092(new class_1293(class_1294.field_5913, 1000000, 1, false, false));
                        silverfish.method_6092(new class_1293(class_1294.field_5923, 1000000, 0, false, false));
                        silverfish.method_6092(new class_1293(class_1294.field_5918, 1000000, 0, false, false));

                        // Each silverfish joins the world only after its position, name, despawn
                        // setting and effects are set.
                        world.method_8649(silverfish);
                    }

                    // Play summoning sound
                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), class_3417.field_14879, class_3419.field_15248, 1.0F, 0.8F
                    );

                    return class_1271.method_22427(stack);
                } else {
                    // Not enough XP
                    user.method_7353(class_2561.method_43470("Not enough experience! Need 3 levels"), true);
                    return class_1271.method_22431(stack);
                }
            }
        return class_1271.method_22430(stack);
    }

    // Custom silverfish that don't attack rat staff holders
    public static class RatSilverfish extends class_1614 {
        public RatSilverfish(class_1299<? extends class_1614> entityType, class_1937 world) {
            super(entityType, world);
        }

        @Override
        public boolean method_6121(class_1297 target) {
            // Don't attack the user with rat staff
            if (target instanceof class_1657 player) {
                if (playerHasRatStaff(player)) {
                    return false;
                }
            }
            return super.method_6121(target);
        }

        @Override
        protected void method_5958() {
            // Override to prevent targeting staff users
            if (this.method_5968() instanceof class_1657 player) {
                if (playerHasRatStaff(player)) {
                    this.method_5980(null);
                }
            }
            super.method_5958();
        }
    }

    public static boolean playerHasRatStaff(class_1657 player) {
        // Scans every inventory slot up to the reported size and returns true at the first stack
        // whose item is a RatStaffItem, or false if none is; each RatSilverfish runs this check on
        // every update and every attack.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof RatStaffItem) {
                return true;
            }
        }
        return false;
    }
}
