/*
 * Creates each of the mod's items once, as static final fields, and registers each under the
 * "sacredplus" namespace with its given path while those fields are initialized. Because
 * registration happens inside the field initializers, it runs when the class is first loaded.
 * registerModItems has no work of its own beyond logging, and calling it is what forces that
 * loading. Items built from plain settings share one base class, while the rest use their own
 * subclasses, some with extra values chained onto the settings builder.
 */
package net.weltara.sacredplus.item;

import net.weltara.sacredplus.SacredPlus;
import net.minecraft.class_1792;
import net.minecraft.class_1834;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModItems {
    /**
     * Each path passed to registerItem must be unique within the namespace, and each field keeps
     * whatever registerItem returns for it.
     */
    public static final class_1792 EXPONENTIAL_GEM = registerItem("exponential_gem", new class_1792(new class_1792.class_1793()));

    public static final class_1792 DOOM_SHARD = registerItem("doom_shard", new class_1792(new class_1792.class_1793()));

    public static final class_1792 STAN_RELIC = registerItem("stan_relic", new class_1792(new class_1792.class_1793()));

    public static final class_1792 MOLDY_CHEESE = registerItem("moldy_cheese", new class_1792(new class_1792.class_1793()));

    public static final class_1792 SEA_PEARL = registerItem("sea_pearl", new class_1792(new class_1792.class_1793()));

    public static final class_1792 DARK_ROCK = registerItem("dark_rock", new class_1792(new class_1792.class_1793()));

    public static final class_1792 CURSED_FLESH = registerItem("cursed_flesh", new class_1792(new class_1792.class_1793()));

    public static final class_1792 THORNVAYNE = registerItem("thornvayne", new ThornvayneItem(class_1834.field_22033, new class_1792.class_1793()
            .method_7895(2031))
    );

    public static final class_1792 WORLD_SLAYER = registerItem("world_slayer", new WorldSlayerItem(class_1834.field_22033, new class_1792.class_1793()
            .method_7895(2031))
    );

    public static final class_1792 TEMPUS_PLUVIA = registerItem("tempus_pluvia", new TempusPluviaItem(
            new class_1792.class_1793().method_7889(1)
    ));

    public static final class_1792 RAT_STAFF = registerItem("rat_staff", new RatStaffItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 NEPTUNES_WRATH = registerItem("neptunes_wrath", new NeptunesWrathItem(new class_1792.class_1793().method_7895(250)));

    public static final class_1792 NEPTUNES_TEMPEST = registerItem("neptunes_tempest", new NeptunesTempestItem(new class_1792.class_1793().method_7889(1)));

    public static final class_1792 CURSED_CHIME = registerItem("cursed_chime", new CursedChimeItem(new class_1792.class_1793().method_7889(1)));

    /**
     * These four constructors take no settings argument, so whatever settings they use are chosen
     * inside their own classes.
     */
    public static final class_1792 DIVINE_NUMBER_ONE_HEADBAND = registerItem("divine_number_one_headband", new DivineNumberOneHeadbandItem());
    public static final class_1792 DIVINE_NUMBER_TWO_HEADBAND = registerItem("divine_number_two_headband", new DivineNumberTwoHeadbandItem());
    public static final class_1792 THE_CHOSEN_ONE = registerItem("the_chosen_one", new TheChosenOneItem());
    public static final class_1792 THE_CHALLENGER = registerItem("the_challenger", new TheChallengerItem());

    public static final class_1792 PLAYER_HUNTER_COMPASS = registerItem("player_hunter_compass", new PlayerHunterCompassItem(new class_1792.class_1793().method_7889(1)));

    /**
     * Builds the identifier from the fixed "sacredplus" namespace and the given name, then returns
     * the registry call's result, so each field can be declared and registered in one expression.
     */
    private static class_1792 registerItem(String name, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("sacredplus", name), item);
    }

    /**
     * Calling this from mod setup initializes the class, which runs every registerItem call above
     * in declaration order; the log line is its only direct effect.
     */
    public static void registerModItems() {
        SacredPlus.LOGGER.info("Registering Mod Items for sacredplus");
    }
}
