/*
 * Axe whose inventory tick, on the server and for players, gives one effect wherever the stack is
 * carried and, while it is selected, effects chosen by the biome id at the player's position, all
 * only on ticks where world time is a multiple of 100. The hit handler repeats the same biome
 * lookup for the attacker to give the target an effect in POSITIVE_BIOMES, and reports airborne,
 * falling server-player hits to WorldSlayerCriticalHitTracker before handing over to the parent.
 * The two id sets are the only biome classification both handlers use.
 */
package net.weltara.sacredplus.item;

import java.util.Set;

import net.weltara.sacredplus.util.WorldSlayerCriticalHitTracker;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1832;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

/**
 * Axe that gives an effect while carried, biome-dependent effects while selected, and an on-hit
 * effect in POSITIVE_BIOMES.
 */
public class WorldSlayerItem extends class_1743 {

    // Biome lists
    private static final Set<String> POSITIVE_BIOMES = Set.of(
            "minecraft:nether_wastes", "minecraft:basalt_deltas", "minecraft:warped_forest",
            "minecraft:soul_sand_valley", "minecraft:crimson_forest", "minecraft:the_nether",
            "minecraft:desert", "minecraft:badlands", "minecraft:wooded_badlands",
            "minecraft:eroded_badlands", "minecraft:savanna", "minecraft:savanna_plateau",
            "minecraft:warm_ocean", "minecraft:lukewarm_ocean", "minecraft:deep_lukewarm_ocean",
            "minecraft:meadow", "minecraft:cherry_grove", "minecraft:flower_forest",
            "minecraft:jungle", "minecraft:beach", "minecraft:sunflower_plains", "minecraft:lush_caves"
    );

    /**
     * Ids are compared as full namespace:path strings, so entries need the namespace. Set.of
     * rejects duplicates when the class initializes. POSITIVE_BIOMES is checked first, so an id in
     * both sets counts as positive.
     */
    private static final Set<String> NEGATIVE_BIOMES = Set.of(
            "minecraft:deep_ocean", "minecraft:cold_ocean", "minecraft:deep_cold_ocean",
            "minecraft:frozen_ocean", "minecraft:deep_frozen_ocean", "minecraft:jagged_peaks",
            "minecraft:frozen_peaks", "minecraft:stony_peaks", "minecraft:grove",
            "minecraft:snowy_slopes", "minecraft:snowy_taiga", "minecraft:frozen_river",
            "minecraft:snowy_beach", "minecraft:snowy_plains", "minecraft:ice_spikes",
            "minecraft:deep_dark", "minecraft:the_end", "minecraft:small_end_islands",
            "minecraft:end_midlands", "minecraft:end_highlands", "minecraft:end_barrens"
    );

    public WorldSlayerItem(class_1832 toolMaterial, class_1792.class_1793 settings) {
        super(
                toolMaterial,
                settings.method_57348(
                        class_1743.method_57346(
                                toolMaterial,
                                5,     // base damage
                                -3.0f  // base attack speed
                        )
                )
        );
    }

    // Handles passive effects
    @Override
    public void method_7888(class_1799 stack, class_1937 world, class_1297 entity, int slot, boolean selected) {
        // Non-player entities holding the stack, and the client, get nothing.
        if (!world.field_9236 && entity instanceof class_1657 player) {
            // Effect applied while the item is anywhere in the inventory
            if (world.method_8510() % 100 == 0) {
                // 120 ticks outlast the 100-tick refresh period by 20, so the effect does not
                // lapse between refreshes while the stack stays in the inventory, and runs out
                // within 120 ticks after it leaves.
                player.method_6092(new class_1293(class_1294.field_5918, 120, 0, false, false));
            }

            // Biome-based effects
            if (selected) {
                // The biome id is looked up on every tick while selected, even ticks that apply
                // nothing; orElseThrow throws when method_40230 yields an empty Optional.
                class_2338 pos = player.method_24515();
                class_6880<class_1959> currentBiome = world.method_23753(pos);
                String biomeId = currentBiome.method_40230().orElseThrow().method_29177().toString();

                // Exactly one branch runs: an id in neither set, such as minecraft:plains or any
                // id outside the minecraft namespace, gets field_5924. Nothing removes effects on
                // a biome change, so the previous set can last up to 100 ticks alongside the new
                // one.
                if (world.method_8510() % 100 == 0) {
                    if (POSITIVE_BIOMES.contains(biomeId)) {
                        player.method_6092(new class_1293(class_1294.field_5910, 100, 0, false, false));
                    } else if (NEGATIVE_BIOMES.contains(biomeId)) {
                        player.method_6092(new class_1293(class_1294.field_5909, 100, 0, false, false));
                        player.method_6092(new class_1293(class_1294.field_5911, 100, 0, false, false));
                    } else {
                        player.method_6092(new class_1293(class_1294.field_5924, 100, 0, false, false));
                    }
                }
            }
        }
    }

    // Applies an effect to the target when the attacker stands in a positive biome
    @Override
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        // For non-player attackers the method goes straight to the parent.
        if (attacker instanceof class_1657 player) {
            class_1937 world = player.method_37908();
            class_2338 pos = player.method_24515();
            class_6880<class_1959> currentBiome = world.method_23753(pos);
            // The biome is taken at the attacker's position, not the target's, so a target
            // standing in a negative biome still gets the effect.
            String biomeId = currentBiome.method_40230().orElseThrow().method_29177().toString();

            if (POSITIVE_BIOMES.contains(biomeId)) {
                target.method_6092(new class_1293(class_1294.field_5912, 100, 0, false, false));
            }
            // A hit while falling and off the ground is a critical hit.
            if (player instanceof class_3222 serverPlayer && player.field_6017 > 0.0F && !player.method_24828()) {
                // Both conditions must hold: a hit with field_6017 at 0, or made while
                // method_24828 is true, is not recorded, and non-server players are never tracked.
                WorldSlayerCriticalHitTracker.addCriticalHit(serverPlayer);
            }
        }
        // Returned after the extra effects, for every attacker.
        return super.method_7873(stack, target, attacker);
    }
}
