/*
 * Lets a player start a thunderstorm for a fixed time in exchange for experience levels, limited
 * by a per-player cooldown stored in ModCooldownSavedData under the "neptunes_tempest" type and
 * keyed by player UUID. On the server, use checks the cooldown first and then the level cost. Only
 * after both pass does it spend the levels, set the weather, play sounds and record the current
 * world time as the last use. resetCooldowns clears this type's entries so players can use the
 * item again at once.
 */
package net.weltara.sacredplus.item;

import java.util.UUID;

import net.weltara.sacredplus.util.ModCooldownSavedData;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class NeptunesTempestItem extends class_1792 {

    private static final String COOLDOWN_TYPE = "neptunes_tempest";
    /**
     * All timings here are in ticks, at 20 ticks per second.
     */
    private static final long COOLDOWN_TICKS = 15 * 60 * 20; // 15 minutes in ticks (15 * 60 * 20 = 18000)
    private static final int STORM_DURATION_TICKS = 5 * 60 * 20; // 5 minutes in ticks (5 * 60 * 20 = 6000)
    private static final int XP_COST = 10;

    public NeptunesTempestItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 itemStack = user.method_5998(hand);

        // Nothing more to do on the client
        if (world.field_9236) {
            return class_1271.method_22427(itemStack);
        }

        class_3222 player = (class_3222) user;
        class_3218 serverWorld = player.method_51469();
        MinecraftServer server = serverWorld.method_8503();
        UUID playerId = player.method_5667();
        // The cooldown is measured against this world time, and the same value is stored on
        // success.
        long currentTime = serverWorld.method_8510();

        // Get cooldown data from manager
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        Long lastUse = cooldownData.getLastUse(COOLDOWN_TYPE, playerId);

        // Initialize cooldown as already expired (so first use works)
        long lastUseTime = lastUse != null ? lastUse : -COOLDOWN_TICKS;
        long timeSinceLastUse = currentTime - lastUseTime;

        if (timeSinceLastUse < COOLDOWN_TICKS) {
            long remainingTicks = COOLDOWN_TICKS - timeSinceLastUse;
            // Example: 4530 ticks remaining gives 4530 / 1200 = 3 minutes and (4530 % 1200) / 20 =
            // 930 / 20 = 46 seconds, shown as "3m 46s".
            int minutesRemaining = (int) (remainingTicks / (60 * 20));
            int secondsRemaining = (int) ((remainingTicks % (60 * 20)) / 20);
            player.method_7353(class_2561.method_43470("§4Cooldown: " + minutesRemaining + "m " + secondsRemaining + "s"), true);
            return class_1271.method_22431(itemStack);
        }

        // Check XP cost
        if (player.field_7520 < XP_COST) {
            player.method_7353(class_2561.method_43470("§4Need at least " + XP_COST + " experience levels!"), true);
            return class_1271.method_22431(itemStack);
        }

        // Consume XP
        player.method_7316(-XP_COST);

        // Start a thunderstorm
        serverWorld.method_27910(0, STORM_DURATION_TICKS, true, true);

        // Add some dramatic effects
        world.method_43128(
                null, // No excluded player
                user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14865,
                class_3419.field_15248,
                1.5F, 0.8F
        );

        world.method_60511(
                null,
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                class_3417.field_14896,
                class_3419.field_15248,
                1.0F, 1.0F
        );

        // Mark cooldown as used
        cooldownData.setLastUse(COOLDOWN_TYPE, playerId, currentTime);

        // Show success message
        player.method_7353(class_2561.method_43470("§bA thunderstorm rages for the next 5 minutes!"), true);

        return class_1271.method_22427(itemStack);
    }

    /**
     * Returns whatever clearType reports for this item's cooldown type.
     */
    public static int resetCooldowns(MinecraftServer server) {
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        return cooldownData.clearType(COOLDOWN_TYPE);
    }
}
