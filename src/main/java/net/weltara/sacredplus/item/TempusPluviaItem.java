/*
 * Item whose server-side use checks a per-player cooldown in ModCooldownSavedData, freezes living
 * entities around the user through FreezeManager, plays a sound and records the use time. Freeze
 * state and cooldowns live outside the item: FreezeManager is registered once in the static
 * initializer, and the two static helpers let other code undo freezes or clear every cooldown
 * filed under COOLDOWN_TYPE.
 */
package net.weltara.sacredplus.item;

import java.util.List;
import java.util.UUID;

import net.weltara.sacredplus.util.FreezeManager;
import net.weltara.sacredplus.util.ModCooldownSavedData;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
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

public class TempusPluviaItem extends class_1792 {
    /**
     * Shared by the use path and resetCooldowns; renaming it leaves entries already stored under
     * the old key in place and never cleared.
     */
    private static final String COOLDOWN_TYPE = "tempus_pluvia";
    private static final long COOLDOWN_TICKS = 20 * 60 * 15; // 15 minutes = 20 ticks/sec * 60 sec * 15 min
    private static final int FREEZE_DURATION_TICKS = 140; // 7 seconds
    private static final int FREEZE_RANGE = 30; // blocks

    static {
        FreezeManager.register();
    }

    public TempusPluviaItem(class_1792.class_1793 settings) {
        super(settings);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        // The cast relies on the client branch above having returned first.
        class_3222 player = (class_3222) user;
        class_3218 serverWorld = player.method_51469();
        MinecraftServer server = serverWorld.method_8503();
        UUID playerId = player.method_5667();
        long currentTime = serverWorld.method_8510();

        // Get cooldown data
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        Long lastUse = cooldownData.getLastUse(COOLDOWN_TYPE, playerId);
        // With no recorded use, the last use is placed one full cooldown in the past, so elapsed
        // is at least COOLDOWN_TICKS for any non-negative time and the first use passes.
        long lastUseTime = (lastUse != null) ? lastUse : -COOLDOWN_TICKS;
        long elapsed = currentTime - lastUseTime;

        if (elapsed < COOLDOWN_TICKS) {
            long remaining = COOLDOWN_TICKS - elapsed;
            // 1200 ticks make a minute and 20 a second: remaining 4530 gives min 3 and sec 930 /
            // 20 = 46, shown as 3m 46s. This path stores no time, so retrying while blocked never
            // extends the wait.
            int min = (int)(remaining / 1200);
            int sec = (int)((remaining % 1200) / 20);
            player.method_7353(class_2561.method_43470("§4Cooldown: " + min + "m " + sec + "s"), true);
            return class_1271.method_22431(stack);
        }

        // Freeze all living entities in range except the user and those with an amplified effect level of 1 or higher
        List<class_1309> nearby = serverWorld.method_8390(
                class_1309.class,
                user.method_5829().method_1014(FREEZE_RANGE),
                e -> e != player && (
                        !e.method_6059(class_1294.field_5904) ||
                                e.method_6112(class_1294.field_5904) == null ||
                                e.method_6112(class_1294.field_5904).method_5578() < 1
                )
        );

        // nearby holds living entities in the user's box widened by FREEZE_RANGE on every side, so
        // its corners reach past 30 blocks, minus the user and any entity whose field_5904 effect
        // has amplifier 1 or more; the amplifier 0 that ThornvayneItem gives spares nobody.
        for (class_1309 entity : nearby) {
            FreezeManager.freezeEntity(entity, FREEZE_DURATION_TICKS);

            if (entity instanceof class_3222 sp) {
                // Server players also get field_5909 at amplifier 10 for the same 140 ticks as the
                // freeze.
                sp.method_6092(new class_1293(
                        class_1294.field_5909,
                        FREEZE_DURATION_TICKS,
                        10,
                        false,
                        false
                ));
            }
        }

        // Play sound effect
        world.method_43128(
                null,
                user.method_23317(),
                user.method_23318(),
                user.method_23321(),
                class_3417.field_14703,
                class_3419.field_15248,
                1.0F,
                1.0F
        );

        // Update cooldown
        cooldownData.setLastUse(COOLDOWN_TYPE, playerId, currentTime);

        return class_1271.method_22427(stack);
    }

    public static int unfreezeAll() {
        return FreezeManager.unfreezeAll();
    }

    /**
     * Clears only this item's entries, leaves other cooldown types in place, and returns
     * clearType's result.
     */
    public static int resetCooldowns(MinecraftServer server) {
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        return cooldownData.clearType(COOLDOWN_TYPE);
    }
}
