/*
 * Changes the use action of a block item. On the server, using it lifts the user and the closest
 * other player together to 100 blocks above the user's position and plays a sound there. When no
 * other player is found, or on the client, control falls through to the parent's normal handling.
 */
package net.weltara.sacredplus.item;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class NeptunesDomainBlockItem extends class_1747 {

    public NeptunesDomainBlockItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Check if we're on the server side and have the right world type
        if (!world.field_9236 && world instanceof class_3218 serverWorld) {
            // Find the nearest player other than the user
            class_3222 nearestPlayer = null;
            double nearestDistance = Double.MAX_VALUE;

            // Squared distances keep the same order as real distances, so no square root is
            // needed; on a tie the first player found is kept.
            for (class_3222 player : serverWorld.method_18456()) {
                if (player != user) {
                    double distance = user.method_5858(player);
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        nearestPlayer = player;
                    }
                }
            }

            if (nearestPlayer != null) {
                // Send both players 100 blocks above the user's position
                double targetX = user.method_23317();
                double targetY = user.method_23318() + 100;
                double targetZ = user.method_23321();

                user.method_5859(targetX, targetY, targetZ);
                nearestPlayer.method_5859(targetX, targetY, targetZ);

                // Play teleport sound
                world.method_43128(null, targetX, targetY, targetZ,
                        class_3417.field_15203, class_3419.field_15248,
                        1.0F, 1.0F);

                // Return success but don't consume the item
                return class_1271.method_22427(itemStack);
            }
        }

        return super.method_7836(world, user, hand);
    }
}
