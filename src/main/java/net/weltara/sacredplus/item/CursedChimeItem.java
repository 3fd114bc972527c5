/*
 * Implements an item whose use handler has two summon modes and whose inventory tick handler deals
 * with what they leave behind. When user.method_5715() is true, two uses within five seconds
 * charge 30 XP levels and run a summon command for a warden named Mahoraga riding a silverfish
 * named Mahoraga Mount. Otherwise one use charges 5 levels and spawns two wolves named Demon Dog.
 * Each mode writes per-player tick timestamps to ModCooldownSavedData: cooldowns for the use
 * checks, and spawn records that method_7888 compares against lifetimes to run kill commands and
 * to break blocks around the warden. The pending double-use state sits in static maps keyed by
 * player UUID and is held only in memory.
 */
package net.weltara.sacredplus.item;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.weltara.sacredplus.util.ModCooldownSavedData;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1493;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.server.MinecraftServer;

public class CursedChimeItem extends class_1792 {
    /**
     * resetCooldowns clears the two cooldown keys by these same names, so renaming one leaves
     * entries saved under the old name unread by this class.
     */
    private static final String MAHORAGA_COOLDOWN_TYPE = "cursed_chime_mahoraga";
    /**
     * Plain-use cooldown key: the check in method_7836 reads it, and a successful summon writes
     * the use tick under it.
     */
    private static final String DEMON_DOG_COOLDOWN_TYPE = "cursed_chime_demon_dog";
    /**
     * Spawn-record key read by method_7888: a present record means the summon's lifetime is still
     * being timed, and the record is removed when its kill command runs so the command fires once.
     */
    private static final String MAHORAGA_SPAWN_TYPE = "cursed_chime_mahoraga_spawn";
    /**
     * Written when the wolves spawn and removed by method_7888 once DEMON_DOG_LIFETIME has passed.
     */
    private static final String DEMON_DOG_SPAWN_TYPE = "cursed_chime_demon_dog_spawn";
    /**
     * Set in the same tick as the Mahoraga spawn record, so the silverfish carrying the warden is
     * killed MOUNT_CLEANUP_DELAY ticks after the summon, while the warden stays until
     * MAHORAGA_LIFETIME.
     */
    private static final String MAHORAGA_MOUNT_CLEANUP_TYPE = "cursed_chime_mahoraga_spider_cleanup";
    /**
     * Tick of the first sneaking use per player, compared against MAHORAGA_DOUBLE_CLICK_TIME by
     * the next use.
     */
    private static final Map<UUID, Long> mahoragaFirstClick = new HashMap<>();
    /**
     * Set to 1 on a first use; the second use summons only when it still reads 1.
     */
    private static final Map<UUID, Integer> mahoragaClickCount = new HashMap<>();
    /**
     * Block position captured at the first use; the summon goes there, one block up, even if the
     * player has moved before the second use.
     */
    private static final Map<UUID, class_2338> playerPositions = new HashMap<>();
    /**
     * Tick of the last block-breaking pass per player, so passes around the warden run at most
     * once per BLOCK_BREAK_INTERVAL.
     */
    private static final Map<UUID, Long> lastBlockBreakTime = new HashMap<>();
    /**
     * At 20 ticks per second, 4200 ticks is 3m 30s, which is what the cooldown message shows right
     * after a use.
     */
    private static final long DEMON_DOG_COOLDOWN_TICKS = 4200L;
    /**
     * One hour: 60 * 60 * 20 = 72000 ticks.
     */
    private static final long MAHORAGA_COOLDOWN_TICKS = 60 * 60 * 20;
    private static final int MAHORAGA_XP_COST = 30;
    private static final int DOG_XP_COST = 5;
    /**
     * 100 ticks is 5 seconds; a second sneaking use later than that is treated as a new first use.
     */
    private static final long MAHORAGA_DOUBLE_CLICK_TIME = 100;
    /**
     * 15 * 60 * 20 = 18000 ticks, the same number as the effect durations written into the summon
     * command.
     */
    private static final long MAHORAGA_LIFETIME = 15 * 60 * 20;
    /**
     * 3 * 20 = 60 ticks after the summon.
     */
    private static final long MOUNT_CLEANUP_DELAY = 3 * 20;
    /**
     * Equal to DEMON_DOG_COOLDOWN_TICKS, so the dogs become due for removal at the same moment the
     * next plain use becomes available.
     */
    private static final long DEMON_DOG_LIFETIME = 4200L;
    /**
     * Loop count for the wolves; each use first kills existing Demon Dogs, so new spawns replace
     * the old ones rather than adding to them.
     */
    private static final int MAX_DEMON_DOGS = 2;
    /**
     * Offsets of -2 to 2 on each axis give a 5 x 5 x 5 cube, which is 125 positions per pass.
     */
    private static final int BLOCK_BREAK_RADIUS = 2;
    /**
     * 4 * 20 = 80 ticks between passes.
     */
    private static final long BLOCK_BREAK_INTERVAL = 4 * 20;

    public CursedChimeItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Compares by identity against a fixed set of class_2246 constants; the breaking pass leaves
     * any matching block in place and removes every other non-air block it visits.
     */
    private static boolean isProtectedBlock(class_2248 block) {
        return block == class_2246.field_9987
                || block == class_2246.field_10540
                || block == class_2246.field_38420
                || block == class_2246.field_22423
                || block == class_2246.field_22108
                || block == class_2246.field_22109
                || block == class_2246.field_10164
                || block == class_2246.field_10110
                || block == class_2246.field_49830
                || block == class_2246.field_23152
                || block == class_2246.field_10027
                || block == class_2246.field_10398
                || block == class_2246.field_10613
                || block == class_2246.field_10502
                || block == class_2246.field_10380
                || block == class_2246.field_10443;
    }

    /**
     * Runs only when field_9236 is false and only for player holders. The three blocks below are
     * independent: each reads its own saved record, so one call can time out the warden, its mount
     * and the wolves together.
     */
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        if (!world.field_9236 && entity instanceof class_1657 player) {
            UUID playerId = player.method_5667();
            // method_7836 stores timestamps from this same world clock, so every elapsed value
            // below is a plain tick difference.
            long currentTime = world.method_8510();
            MinecraftServer server = world.method_8503();
            // Saved data is reached through the server, so without one nothing is checked.
            if (server == null) return;

            ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);

            // Handle Mahoraga despawning and block breaking
            Long mahoragaSpawn = cooldownData.getLastUse(MAHORAGA_SPAWN_TYPE, playerId);
            if (mahoragaSpawn != null) {
                long elapsed = currentTime - mahoragaSpawn;
                // Example: a warden spawned at tick 1000 is killed on the first call at or after
                // tick 19000.
                if (elapsed >= MAHORAGA_LIFETIME) {
                    // The selector matches type and name only, so it kills every warden named
                    // Mahoraga, whichever player summoned it.
                    String killCommand = "kill @e[type=warden,name=\"Mahoraga\"]";
                    class_2170 commandManager = server.method_3734();
                    if (commandManager != null) {
                        commandManager.method_44252(server.method_3739(), killCommand);
                    }
                    // Dropping the record ends the timing, so the kill command runs once rather
                    // than on every tick.
                    cooldownData.removeLastUse(MAHORAGA_SPAWN_TYPE, playerId);
                    // Clears the pass throttle so that a later summon starts with an immediate
                    // pass.
                    lastBlockBreakTime.remove(playerId);
                    player.method_7353(class_2561.method_43470("§7Mahoraga has returned to the depths..."), true);
                } else {
                    // Block-breaking logic
                    Long lastBreak = lastBlockBreakTime.get(playerId);
                    // Example: a last pass at tick 500 means the next one may run from tick 580.
                    if (lastBreak == null || currentTime - lastBreak >= BLOCK_BREAK_INTERVAL) {
                        if (world instanceof class_3218 serverWorld) {
                            class_1297 foundMahoraga = null;
                            // Scans the entities the server world lists and takes the first of
                            // type class_1299.field_38095 named exactly Mahoraga, so when there
                            // are several such wardens only one is used.
                            for (class_1297 worldEntity : serverWorld.method_27909()) {
                                if (worldEntity.method_5864() == class_1299.field_38095 && worldEntity.method_5477().getString().equals("Mahoraga")) {
                                    foundMahoraga = worldEntity;
                                    break;
                                }
                            }
                            // When none is found the throttle tick is not written, so the search
                            // repeats on the next call.
                            if (foundMahoraga != null) {
                                // Floors the warden's coordinates to the block it stands in.
                                class_2338 wardenPos = class_2338.method_49637(foundMahoraga.method_23317(), foundMahoraga.method_23318(), foundMahoraga.method_23321());
                                for (int x = -BLOCK_BREAK_RADIUS; x <= BLOCK_BREAK_RADIUS; x++) {
                                    for (int y = -BLOCK_BREAK_RADIUS; y <= BLOCK_BREAK_RADIUS; y++) {
                                        for (int z = -BLOCK_BREAK_RADIUS; z <= BLOCK_BREAK_RADIUS; z++) {
                                            class_2338 blockPos = wardenPos.method_10069(x, y, z);
                                            class_2680 blockState = serverWorld.method_8320(blockPos);
                                            if (!blockState.method_26215() && !isProtectedBlock(blockState.method_26204())) {
                                                // Each removed block becomes a single-item stack of
                                                // that block, spawned at the block centre (+0.5 on
                                                // each axis), and the block is cleared afterwards.
                                                class_1799 dropStack = new class_1799(blockState.method_26204());
                                                class_1542 itemEntity = new class_1542(serverWorld, blockPos.method_10263() + 0.5, blockPos.method_10264() + 0.5, blockPos.method_10260() + 0.5, dropStack);
                                                serverWorld.method_8649(itemEntity);
                                                serverWorld.method_22352(blockPos, false);
                                            }
                                        }
                                    }
                                }
                                // Written only after a completed pass, which starts the next
                                // BLOCK_BREAK_INTERVAL wait.
                                lastBlockBreakTime.put(playerId, currentTime);
                            }
                        }
                    }
                }
            }

            // Handle Mahoraga Mount despawning
            Long silverfishSpawnTime = cooldownData.getLastUse(MAHORAGA_MOUNT_CLEANUP_TYPE, playerId);
            if (silverfishSpawnTime != null) {
                long elapsed = currentTime - silverfishSpawnTime;
                // Fires 60 ticks after the summon, since both records were written in the same
                // tick.
                if (elapsed >= MOUNT_CLEANUP_DELAY) {
                    // Like the warden kill, this matches every silverfish with that name,
                    // regardless of who summoned it.
                    String killCommand = "kill @e[type=silverfish,name=\"Mahoraga Mount\"]";
                    class_2170 commandManager = server.method_3734();
                    if (commandManager != null) {
                        commandManager.method_44252(server.method_3739(), killCommand);
                    }
                    cooldownData.removeLastUse(MAHORAGA_MOUNT_CLEANUP_TYPE, playerId);
                }
            }

            // Handle Demon Dog despawning
            Long demonSpawn = cooldownData.getLastUse(DEMON_DOG_SPAWN_TYPE, playerId);
            if (demonSpawn != null) {
                long elapsed = currentTime - demonSpawn;
                // Example: wolves spawned at tick 2000 are killed from tick 6200.
                if (elapsed >= DEMON_DOG_LIFETIME) {
                    String killCommand = "kill @e[type=wolf,name=\"Demon Dog\"]";
                    class_2170 commandManager = server.method_3734();
                    if (commandManager != null) {
                        commandManager.method_44252(server.method_3739(), killCommand);
                    }
                    cooldownData.removeLastUse(DEMON_DOG_SPAWN_TYPE, playerId);
                }
            }
        }
    }

    /**
     * Chooses a mode by user.method_5715(): true leads to the two-use Mahoraga summon, false to
     * the Demon Dog summon. The cooldown, then the double-use window (first mode only), then the
     * XP cost are checked in that order, and each failure returns through method_22431.
     */
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        if (!world.field_9236) {
            if (user.method_5715()) {
                if (world instanceof class_3218 serverWorld) {
                    UUID playerId = user.method_5667();
                    long currentTime = serverWorld.method_8510();
                    MinecraftServer server = serverWorld.method_8503();
                    ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);

                    Long lastUse = cooldownData.getLastUse(MAHORAGA_COOLDOWN_TYPE, playerId);
                    // A missing record defaults to minus the cooldown, so elapsed is at least
                    // 72000 and a first-ever use passes; at tick 500, elapsed = 500 + 72000.
                    long lastUseTime = lastUse != null ? lastUse : -MAHORAGA_COOLDOWN_TICKS;
                    long elapsed = currentTime - lastUseTime;
                    if (elapsed < MAHORAGA_COOLDOWN_TICKS) {
                        long remaining = MAHORAGA_COOLDOWN_TICKS - elapsed;
                        // 1200 ticks per minute and 20 per second; a remaining value of 1234 gives
                        // 1m 1s (1234 / 1200 = 1, 34 / 20 = 1).
                        int min = (int) (remaining / 1200);
                        int sec = (int) ((remaining % 1200) / 20);
                        user.method_7353(class_2561.method_43470("§4Cooldown: " + min + "m " + sec + "s"), true);
                        return class_1271.method_22431(stack);
                    }

                    Long firstClickTime = mahoragaFirstClick.get(playerId);
                    Integer clickCount = mahoragaClickCount.getOrDefault(playerId, 0);

                    // A missing or expired first use falls to the else branch, which records a
                    // fresh first use.
                    if (firstClickTime != null && currentTime - firstClickTime <= MAHORAGA_DOUBLE_CLICK_TIME) {
                        // Any other count clears both entries and fails, so the next use starts a
                        // new pair.
                        if (clickCount == 1 && currentTime - firstClickTime <= MAHORAGA_DOUBLE_CLICK_TIME) {
                            // Cleared before the XP check, so a use that fails for lack of XP also
                            // needs a fresh pair of uses.
                            mahoragaFirstClick.remove(playerId);
                            mahoragaClickCount.remove(playerId);

                            if (user.field_7520 < MAHORAGA_XP_COST) {
                                user.method_7353(class_2561.method_43470("§4Not enough experience! Need " + MAHORAGA_XP_COST + " levels"), true);
                                return class_1271.method_22431(stack);
                            }

                            // Levels are taken before the command runs, and nothing here gives
                            // them back if the summon does not happen.
                            user.method_7316(-MAHORAGA_XP_COST);
                            class_2338 spawnPos = playerPositions.get(playerId);
                            if (spawnPos == null) {
                                spawnPos = user.method_24515();
                            }

                            // Places the silverfish mount at the stored position raised by one
                            // block, with the warden as its passenger; the effect durations inside
                            // equal MAHORAGA_LIFETIME.
                            String command = String.format(
                                    "summon silverfish %d %d %d {CustomName:'{\"text\":\"Mahoraga Mount\"}',CustomNameVisible:1b,Passengers:[{id:\"minecraft:warden\",Glowing:1b,CustomNameVisible:1b,DeathLootTable:\"minecraft:netherite_block\",PersistenceRequired:1b,CustomName:'{\"bold\":true,\"color\":\"black\",\"text\":\"Mahoraga\",\"underlined\":true}',HandItems:[{},{id:\"minecraft:totem_of_undying\",count:1}],ArmorItems:[{id:\"minecraft:diamond_boots\",count:1,components:{\"minecraft:unbreakable\":{},\"minecraft:enchantments\":{levels:{\"minecraft:frost_walker\":2}}}},{},{},{}],ArmorDropChances:[2.000F,0.085F,0.085F,0.085F],active_effects:[{id:\"minecraft:dolphins_grace\",amplifier:9,duration:18000,show_particles:0b},{id:\"minecraft:jump_boost\",amplifier:0,duration:18000,show_particles:0b},{id:\"minecraft:regeneration\",amplifier:1,duration:18000,show_particles:0b},{id:\"minecraft:speed\",amplifier:6,duration:18000,show_particles:0b},{id:\"minecraft:strength\",amplifier:1,duration:18000,show_particles:0b},{id:\"minecraft:weaving\",amplifier:255,duration:18000},{id:\"minecraft:wind_charged\",amplifier:255,duration:18000}],attributes:[{id:\"minecraft:generic.follow_range\",base:2048},{id:\"minecraft:generic.scale\",base:1.66},{id:\"minecraft:generic.step_height\",base:25},{id:\"minecraft:generic.movement_efficiency\",base:1},{id:\"minecraft:generic.water_movement_efficiency\",base:1}],anger:{suspects:[{uuid:[I;11111111,22222222,33333333,44444444],anger:2400},{uuid:[I;55555555,66666666,77777777,88888888],anger:2399}]},Brain:{memories:{\"minecraft:dig_cooldown\":{value:{},ttl:1200L}}}}],active_effects:[{id:\"minecraft:invisibility\",amplifier:0,duration:18000}]}",
                                    spawnPos.method_10263(), spawnPos.method_10264() + 1, spawnPos.method_10260()
                            );

                            // Runs with the server's command source from method_3739.
                            serverWorld.method_8503().method_3734().method_44252(
                                    serverWorld.method_8503().method_3739(), command
                            );

                            // Both records get the same tick, so the mount cleanup and the warden
                            // lifetime count from one moment.
                            cooldownData.setLastUse(MAHORAGA_SPAWN_TYPE, playerId, serverWorld.method_8510());
                            cooldownData.setLastUse(MAHORAGA_MOUNT_CLEANUP_TYPE, playerId, serverWorld.method_8510());
                            System.out.println("DEBUG: Spawned Mahoraga at absolute coordinates: " + spawnPos.method_10263() + " " + (spawnPos.method_10264() + 1) + " " + spawnPos.method_10260());

                            world.method_43128(
                                    null,
                                    user.method_23317(),
                                    user.method_23318(),
                                    user.method_23321(),
                                    class_3417.field_38067,
                                    class_3419.field_15248,
                                    1.0f,
                                    1.0f
                            );

                            user.method_7353(class_2561.method_43470("§4Mahoraga has been summoned!"), true);
                            // The cooldown starts from currentTime, read at the start of this
                            // call.
                            cooldownData.setLastUse(MAHORAGA_COOLDOWN_TYPE, playerId, currentTime);
                            // The stored position is used once; the next pair records a new one.
                            playerPositions.remove(playerId);
                            return class_1271.method_22427(stack);
                        } else {
                            mahoragaFirstClick.remove(playerId);
                            mahoragaClickCount.remove(playerId);
                            return class_1271.method_22431(stack);
                        }
                    } else {
                        // Send ominous message to all players in the server for the first Mahoraga click
                        serverWorld.method_8503().method_3760().method_43514(
                                class_2561.method_43470("§8§lShh. Do you hear that?"),
                                false
                        );

                        // A first use records position, time and count and costs nothing; XP and
                        // the cooldown are charged only on the second.
                        class_2338 pos = user.method_24515();
                        playerPositions.put(playerId, pos);
                        mahoragaFirstClick.put(playerId, currentTime);
                        mahoragaClickCount.put(playerId, 1);
                        System.out.println("DEBUG: Stored position for Mahoraga spawn: " + pos);

                        world.method_43128(
                                null,
                                user.method_23317(),
                                user.method_23318(),
                                user.method_23321(),
                                class_3417.field_38070,
                                class_3419.field_15248,
                                0.5f,
                                1.0f
                        );

                        return class_1271.method_22427(stack);
                    }
                }
            } else if (world instanceof class_3218 serverWorld) {
                UUID playerId = user.method_5667();
                long currentTime = serverWorld.method_8510();
                MinecraftServer server = serverWorld.method_8503();
                ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);

                Long lastUse = cooldownData.getLastUse(DEMON_DOG_COOLDOWN_TYPE, playerId);
                // Same default as the Mahoraga path: with no record, elapsed is at least 4200, so
                // a first use passes.
                long lastUseTime = lastUse != null ? lastUse : -DEMON_DOG_COOLDOWN_TICKS;
                long elapsed = currentTime - lastUseTime;
                if (elapsed < DEMON_DOG_COOLDOWN_TICKS) {
                    long remaining = DEMON_DOG_COOLDOWN_TICKS - elapsed;
                    int min = (int) (remaining / 1200);
                    int sec = (int) ((remaining % 1200) / 20);
                    user.method_7353(class_2561.method_43470("§4Cooldown: " + min + "m " + sec + "s"), true);
                    return class_1271.method_22431(stack);
                }

                if (user.field_7520 < DOG_XP_COST) {
                    user.method_7353(class_2561.method_43470("§4Not enough experience! Need " + DOG_XP_COST + " levels"), true);
                    return class_1271.method_22431(stack);
                }

                user.method_7316(-DOG_XP_COST);
                // Runs before spawning, so it removes every wolf named Demon Dog, including
                // another player's, and the new pair is the only one left.
                String killCommand = "kill @e[type=wolf,name=\"Demon Dog\"]";
                serverWorld.method_8503().method_3734().method_44252(
                        serverWorld.method_8503().method_3739(), killCommand
                );

                // i = 0 and i = 1 give offsets of -0.5 and +0.5 on both x and z, placing the two
                // wolves diagonally apart around the player.
                for (int i = 0; i < MAX_DEMON_DOGS; i++) {
                    class_1493 wolf = new class_1493(class_1299.field_6055, world);
                    wolf.method_5814(
                            user.method_23317() + (i - 0.5),
                            user.method_23318(),
                            user.method_23321() + (i - 0.5)
                    );
                    wolf.method_6170(user);
                    wolf.method_24346(false);
                    wolf.method_6173(true, false);
                    wolf.method_5971();
                    wolf.method_5665(class_2561.method_43470("Demon Dog"));
                    wolf.method_5880(true);
                    // These effects last 1000000 ticks, far longer than DEMON_DOG_LIFETIME, so
                    // they stay until the kill command removes the wolf.
                    wolf.method_6092(new class_1293(class_1294.field_5910, 1000000, 1, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5904, 1000000, 1, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5907, 1000000, 0, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5913, 1000000, 1, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5923, 1000000, 0, false, false));
                    wolf.method_6092(new class_1293(class_1294.field_5918, 1000000, 0, false, false));
                    try {
                        // Reflectively set the collar colour
                        Method setCollarColor = class_1493.class.getDeclaredMethod("method_6708", class_1767.class);
                        setCollarColor.setAccessible(true);
                        setCollarColor.invoke(wolf, class_1767.field_7963);
                    } catch (Exception e) {
                        // Fallback: try possible field names for the collar colour
                        try {
                            // Tries each name in order and stops at the first field that exists,
                            // storing the method_7789 value of field_7963. A missing name moves on
                            // to the next one; any other exception ends the loop and is printed.
                            // If no name matches, nothing is set and nothing is printed.
                            String[] possibleFieldNames = { "collarColor", "collarColorId", "dyeColor", "wolfCollarColor" };
                            for (String fieldName : possibleFieldNames) {
                                try {
                                    Field collarColorField = class_1493.class.getDeclaredField(fieldName);
                                    collarColorField.setAccessible(true);
                                    collarColorField.set(wolf, class_1767.field_7963.method_7789());
                                    break;
                                } catch (NoSuchFieldException ignored) {}
                            }
                        } catch (Exception ex) {
                            System.out.println("DEBUG: Could not set wolf collar color: " + ex.getMessage());
                        }
                    }
                    // The wolf is added to the world only after all settings are applied.
                    world.method_8649(wolf);
                }

                // The spawn record starts the DEMON_DOG_LIFETIME countdown in method_7888.
                cooldownData.setLastUse(DEMON_DOG_SPAWN_TYPE, playerId, serverWorld.method_8510());

                world.method_43128(
                        null,
                        user.method_23317(),
                        user.method_23318(),
                        user.method_23321(),
                        class_3417.field_15117,
                        class_3419.field_15248,
                        1.0f,
                        1.0f
                );

                // The number in the text is fixed and does not follow MAX_DEMON_DOGS.
                user.method_7353(class_2561.method_43470("§42 Demon Dogs have been summoned!"), true);
                cooldownData.setLastUse(DEMON_DOG_COOLDOWN_TYPE, playerId, currentTime);
                return class_1271.method_22427(stack);
            }
        }
        // Reached on the client side, or when the world is not a class_3218, and returns the same
        // kind of result as the successful summons.
        return class_1271.method_22427(stack);
    }

    /**
     * Returns how many saved cooldowns were cleared across the two cooldown keys, and also clears
     * the in-memory click state and positions. The summon records stay, so summons still leave.
     */
    public static int resetCooldowns(MinecraftServer server) {
        ModCooldownSavedData cooldownData = ModCooldownSavedData.get(server);
        int count = 0;
        count += cooldownData.clearType(MAHORAGA_COOLDOWN_TYPE);
        count += cooldownData.clearType(DEMON_DOG_COOLDOWN_TYPE);
        // lastBlockBreakTime is left as is, so a warden that is still out keeps its pass schedule.
        mahoragaFirstClick.clear();
        mahoragaClickCount.clear();
        playerPositions.clear();
        return count;
    }
}
