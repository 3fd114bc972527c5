/*
 * Extends a trident with extra behaviour. While the item is carried, its per-tick inventory
 * handler grants status effects on the server, depending on water, rain and thunder. Sneak-using
 * it on a NeptunesDomainBlock registers that block through NeptunesDomainBlock.registerDomain.
 * Sneak-using it in the air finds the nearest domain with findNearestDomainEnhanced and, for 25
 * levels and under a 30-minute per-player cooldown held in TeleportCooldownSavedData, teleports
 * the user and the closest player within 30 blocks to it. Hits deal extra damage, doubled when the
 * attacker is in water; without sneaking, use is ordinary trident use.
 */
package net.weltara.sacredplus.item;

import java.util.List;
import java.util.UUID;

import net.weltara.sacredplus.block.NeptunesDomainBlock;
import net.weltara.sacredplus.util.TeleportCooldownSavedData;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1835;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class NeptunesWrathItem extends class_1835 {

    /**
     * 30 * 60 * 20 = 36000 ticks, thirty minutes at 20 ticks per second.
     */
    private static final long COOLDOWN_TICKS = 30 * 60 * 20;

    public NeptunesWrathItem(class_1792.class_1793 settings) {
        super(settings.method_57348(class_1835.method_57395()));
    }

    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.field_9236 && entity instanceof class_1657 player) {
            // State checks for the player
            class_2338 pos = player.method_24515();
            boolean isInWater = world.method_22351(pos);
            boolean isRaining = world.method_8419();
            boolean isThundering = world.method_8546();

            // Apply Dolphin's Grace if in water and not already applied
            if (isInWater && !player.method_6059(class_1294.field_5900)) {
                player.method_6092(new class_1293(class_1294.field_5900, 200, 0, false, false));
            }

            // Apply Conduit Power if in water and not already applied
            if (isInWater && !player.method_6059(class_1294.field_5927)) {
                player.method_6092(new class_1293(class_1294.field_5927, 200, 0, false, false));
            }

            // Apply Speed I if raining and not already applied
            if (isRaining && !player.method_6059(class_1294.field_5904)) {
                player.method_6092(new class_1293(class_1294.field_5904, 200, 0, false, false));
            }

            // Apply Strength II if thundering and not already applied
            if (isThundering && !player.method_6059(class_1294.field_5910)) {
                // Amplifier 1 is the second level, hence Strength II; the other three effects use
                // amplifier 0.
                player.method_6092(new class_1293(class_1294.field_5910, 200, 1, false, false));
            }
        }
        super.method_7888(stack, world, entity, slot, selected);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        class_1657 player = context.method_8036();

        if (player == null) {
            return class_1269.field_5811;
        }

        if (!player.method_5715()) {
            return class_1269.field_5811;
        }

        if (world.field_9236) {
            return class_1269.field_5812;
        }

        class_3222 serverPlayer = (class_3222) player;
        class_3218 serverWorld = (class_3218) world;
        class_2680 blockState = world.method_8320(pos);

        if (blockState.method_26204() instanceof NeptunesDomainBlock) {
            // Register this domain as the saved travel destination using the block's method
            NeptunesDomainBlock.registerDomain(serverWorld, pos);

            serverPlayer.method_7353(class_2561.method_43470("§bCoordinates saved! Domain registered at " +
                    pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()), true);

            // Play a sound to confirm
            world.method_8396(null, pos, class_3417.field_14891,
                    class_3419.field_15245, 1.0F, 1.0F);

            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);

        // Without sneaking, the item behaves exactly as its parent does.
        if (!user.method_5715()) {
            return super.method_7836(world, user, hand); // normal trident usage
        }

        if (world.field_9236) {
            return class_1271.method_22427(stack);
        }

        class_3222 player = (class_3222) user;
        class_3218 serverWorld = player.method_51469();

        // Check cooldown
        UUID playerUUID = player.method_5667();
        long currentTime = serverWorld.method_8510();
        // Unlike the weather item, this cooldown data is fetched from the user's current world
        // rather than from the server.
        TeleportCooldownSavedData cooldownData = TeleportCooldownSavedData.get(serverWorld);

        Long lastUse = cooldownData.getCooldown(playerUUID);
        // A missing record means no cooldown. Example: last use at 10000 and current time 40000
        // gives 30000 < 36000, so 6000 ticks, shown as 300 seconds, remain.
        if (lastUse != null && (currentTime - lastUse) < COOLDOWN_TICKS) {
            long remainingTicks = COOLDOWN_TICKS - (currentTime - lastUse);
            long remainingSeconds = remainingTicks / 20;

            player.method_7353(class_2561.method_43470("§4Teleport on cooldown! Wait " + remainingSeconds + " seconds."), true);
            return class_1271.method_22431(stack);
        }

        // Searched in the user's current dimension from the user's block position; null leads to
        // the "no saved coordinates" message at the end.
        class_2338 savedDomainPos = NeptunesDomainBlock.findNearestDomainEnhanced(
                serverWorld,
                serverWorld.method_27983(),
                player.method_24515()
        );


        if (savedDomainPos != null) {
            // Check XP requirement: 25 levels
            if (player.field_7520 >= 25) {
                // Add 1 block above for teleport position
                class_2338 teleportPos = savedDomainPos.method_10084();

                // The levels are taken before the try so the catch can refund exactly these 25 if
                // anything inside throws.
                player.method_7316(-25);

                try {
                    // Adding 0.5 to X and Z centres the arrival on the block; Y is the block
                    // directly above the domain.
                    double targetX = teleportPos.method_10263() + 0.5;
                    double targetY = teleportPos.method_10264();
                    double targetZ = teleportPos.method_10260() + 0.5;

                    world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                            class_3417.field_15203, class_3419.field_15248, 1.0F, 1.0F);

                    // Find nearby players within 30 blocks
                    class_238 searchBox = new class_238(
                            player.method_23317() - 30, player.method_23318() - 30, player.method_23321() - 30,
                            player.method_23317() + 30, player.method_23318() + 30, player.method_23321() + 30
                    );

                    List<class_3222> nearbyPlayers = serverWorld.method_8390(
                            class_3222.class,
                            searchBox,
                            p -> p != player && p.method_5858(player) <= 30 * 30
                    );

                    // Find closest player
                    class_3222 closestPlayer = null;
                    double closestDistance = Double.MAX_VALUE;
                    for (class_3222 nearbyPlayer : nearbyPlayers) {
                        double distance = player.method_5858(nearbyPlayer);
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closestPlayer = nearbyPlayer;
                        }
                    }

                    // Perform actual teleportation
                    player.method_5808(targetX, targetY, targetZ,
                            player.method_36454(), player.method_36455());
                    player.field_13987.method_14363(targetX, targetY, targetZ,
                            player.method_36454(), player.method_36455());

                    // Brief protection after arriving
                    player.method_6092(new class_1293(
                            class_1294.field_5907, 40, 4, false, false));

                    // Set cooldown
                    cooldownData.setCooldown(playerUUID, currentTime);

                    player.method_7353(class_2561.method_43470("§3Teleported to saved Neptune's Domain for 25 XP levels!"), true);

                    // Teleport closest player as well
                    if (closestPlayer != null) {
                        closestPlayer.method_5808(targetX, targetY, targetZ,
                                closestPlayer.method_36454(), closestPlayer.method_36455());
                        closestPlayer.field_13987.method_14363(targetX, targetY, targetZ,
                                closestPlayer.method_36454(), closestPlayer.method_36455());
                        closestPlayer.method_6092(new class_1293(
                                class_1294.field_5907, 40, 4, false, false));
                        closestPlayer.method_7353(class_2561.method_43470("§3You were teleported to Neptune's Domain by " +
                                        player.method_5477().getString() + "!"), true);

                        // Play sound for closest player
                        world.method_43128(null, closestPlayer.method_23317(), closestPlayer.method_23318(), closestPlayer.method_23321(),
                                class_3417.field_15203, class_3419.field_15248, 1.0F, 1.0F);
                    }

                } catch (Exception e) {
                    // XP refund if teleport fails
                    player.method_7316(25); // Refund XP
                    player.method_7353(class_2561.method_43470("§4Teleport failed! XP refunded."), true);
                    return class_1271.method_22431(stack);
                }

                return class_1271.method_22427(stack);
            } else {
                player.method_7353(class_2561.method_43470("§4Need at least 25 experience levels to teleport!"), true);
                return class_1271.method_22431(stack);
            }
        } else {
            player.method_7353(class_2561.method_43470("§4No saved Neptune's Domain coordinates! " +
                    "Shift right-click a domain block to save coordinates first."), true);
            return class_1271.method_22431(stack);
        }
    }

    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        class_1937 world = attacker.method_37908();

        // Check if attacker is underwater or in water
        boolean isUnderwater = attacker.method_5869() || attacker.method_5721();

        // Apply bonus damage if underwater
        float baseDamage = 8.5f;
        if (isUnderwater) {
            baseDamage = 17;
        }

        // This damage is dealt on top of the parent's hit handling, which still runs below. The
        // hurt-immunity left by the hit just dealt is cleared first, so the bonus lands in full.
        target.field_6008 = 0;
        target.method_5643(attacker.method_48923().method_48802((class_1657) attacker), baseDamage);

        return super.method_7873(stack, target, attacker);
    }

    /**
     * The count is read before clearAllCooldowns runs, so it reports how many entries existed
     * rather than the size of the emptied data.
     */
    public static int resetCooldowns(class_3218 world) {
        TeleportCooldownSavedData cooldownData = TeleportCooldownSavedData.get(world);
        int count = cooldownData.getAllCooldowns().size();
        cooldownData.clearAllCooldowns();
        return count;
    }
}
