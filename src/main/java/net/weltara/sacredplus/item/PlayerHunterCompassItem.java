/*
 * Single-use locator. On the server, using it finds the nearest other player in the same dimension
 * and reports that player's position as whole-block coordinates in chat. It then plays a sound and
 * removes one item unless the user is in creative mode. If nobody qualifies, it reports so, plays
 * a different sound, still removes one item and returns a failure result.
 */
package net.weltara.sacredplus.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class PlayerHunterCompassItem extends class_1792 {

    public PlayerHunterCompassItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;

            // Find nearest player (not the user)
            class_1657 nearestPlayer = null;
            double nearestDistance = Double.MAX_VALUE;

            for (class_1657 player : serverWorld.method_18456()) {
                // Besides skipping the user, a player counts only if their world's dimension
                // matches the user's; squared distances pick the nearest, and ties keep the first
                // found.
                if (player != user && player.method_37908().method_27983() == world.method_27983()) {
                    double distance = user.method_5858(player);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestPlayer = player;
                    }
                }
            }


            if (nearestPlayer != null) {
                // Get player coordinates
                int playerX = (int) nearestPlayer.method_23317();
                int playerY = (int) nearestPlayer.method_23318();
                int playerZ = (int) nearestPlayer.method_23321();

                String playerName = nearestPlayer.method_5477().getString();
                user.method_7353(class_2561.method_43470("Nearest player: !#%&(@$^*) at X: " +
                        playerX + ", Y: " + playerY + ", Z: " + playerZ), false);

                // Visual and audio feedback
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_14627, class_3419.field_15248, 1.0F, 1.0F);

                // Consume one compass if not in creative mode
                if (!user.method_31549().field_7477) {
                    stack.method_7934(1);
                }

                return class_1271.method_22427(stack);
            } else {
                user.method_7353(class_2561.method_43470("No other players found in this dimension"), false);

                // Play different sound for failure
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        class_3417.field_15008, class_3419.field_15248, 1.0F, 1.0F);

                // Consume one compass if not in creative mode
                if (!user.method_31549().field_7477) {
                    stack.method_7934(1);
                }

                return class_1271.method_22431(stack);
            }
        }

        // On the client the method returns at once; scanning, messages and item removal all happen
        // only on the server.
        return class_1271.method_22430(stack);
    }
}
