/*
 * Holds a fixed table from vanilla advancement paths to reward values, filled once in the static
 * initialiser and read through three lookups. Each entry pairs points with a playerWorth figure,
 * and a separate set marks the E-tier entries, which addETierReward fills alongside the table.
 * Callers use hasReward, or a null check on getReward, to tell listed advancements from others,
 * and isETier to single out the 50-point tier.
 */
package net.weltara.sacredplus.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AdvancementRewards {

    /**
     * Keys are paths without a namespace, such as end/kill_dragon; adding the same key twice keeps
     * only the later reward.
     */
    private static final Map<String, AdvancementReward> REWARDS = new HashMap<>();
    
    /**
     * Every id here is also a key in REWARDS, because only addETierReward adds to this set and it
     * writes to both.
     */
    private static final Set<String> E_TIER_ADVANCEMENTS = new HashSet<>();

    static {
        // Tiers are grouped by points; only the top two tiers carry a nonzero playerWorth, 325
        // here and 225 in the next block.
        addReward("nether/all_effects", 1100, 325);
        addReward("nether/all_potions", 1000, 325);
        addReward("end/dragon_egg", 900, 325);
        addReward("adventure/two_birds_one_arrow", 850, 325);
        addReward("adventure/kill_all_mobs", 800, 325);
        addReward("nether/netherite_armor", 800, 325);
        addReward("nether/uneasy_alliance", 750, 325);
        addReward("adventure/adventuring_time", 750, 325);
        addReward("nether/create_full_beacon", 750, 325);
        addReward("adventure/trim_with_all_exclusive_armor_patterns", 750, 325);
        addReward("adventure/arbalistic", 750, 325);
        addReward("end/kill_dragon", 750, 325);

        // In this tier points run from 650 down to 550 while playerWorth stays 225.
        addReward("adventure/trade_at_world_height", 650, 225);
        addReward("adventure/blowback", 650, 225);
        addReward("adventure/overoverkill", 550, 225);
        addReward("end/levitate", 550, 225);
        addReward("end/elytra", 550, 225);
        addReward("nether/create_beacon", 550, 225);
        addReward("husbandry/balanced_diet", 550, 225);
        addReward("end/find_end_city", 550, 225);
        addReward("end/respawn_dragon", 550, 225);
        addReward("nether/summon_wither", 550, 225);
        addReward("end/dragon_breath", 550, 225);
        addReward("end/enter_end_gateway", 550, 225);

        // From here on playerWorth is 0 for every entry.
        addReward("adventure/spyglass_at_dragon", 450, 0);
        addReward("story/enter_the_end", 450, 0);
        addReward("story/cure_zombie_villager", 450, 0);
        addReward("nether/return_to_sender", 450, 0);
        addReward("husbandry/breed_all_animals", 450, 0);
        addReward("husbandry/complete_catalogue", 450, 0);
        addReward("adventure/fall_from_world_height", 450, 0);
        addReward("story/follow_ender_eye", 450, 0);
        addReward("husbandry/netherite_hoe", 450, 0);
        addReward("nether/use_lodestone", 450, 0);

        // Block order carries no meaning, since a hash map keeps no order: this 150 tier sits
        // before the 350 and 250 ones.
        addReward("husbandry/kill_axolotl_target", 150, 0);
        addReward("husbandry/axolotl_in_a_bucket", 150, 0);
        addReward("adventure/walk_on_powder_snow_with_leather_boots", 150, 0);
        addReward("story/form_obsidian", 150, 0);
        addReward("adventure/whos_the_pillager_now", 150, 0);
        addReward("adventure/voluntary_exile", 150, 0);
        addReward("husbandry/wax_off", 150, 0);
        addReward("story/obtain_armor", 150, 0);
        addReward("adventure/ol_betsy", 150, 0);
        addReward("husbandry/tame_an_animal", 150, 0);
        addReward("husbandry/make_a_sign_glow", 150, 0);

        addReward("nether/obtain_ancient_debris", 350, 0);
        addReward("nether/brew_potion", 350, 0);
        addReward("nether/explore_nether", 350, 0);
        addReward("nether/ride_strider_in_overworld_lava", 350, 0);
        addReward("adventure/very_very_frightening", 350, 0);
        addReward("nether/get_wither_skull", 350, 0);
        addReward("adventure/totem_of_undying", 350, 0);
        addReward("adventure/hero_of_the_village", 350, 0);
        addReward("husbandry/allay_deliver_cake_to_note_block", 350, 0);
        addReward("adventure/revaulting", 350, 0);
        addReward("adventure/throw_trident", 350, 0);
        addReward("husbandry/leash_all_frog_variants", 350, 0);
        addReward("husbandry/froglights", 350, 0);
        addReward("husbandry/feed_snifflet", 350, 0);
        addReward("husbandry/plant_any_sniffer_seed", 350, 0);
        addReward("husbandry/obtain_sniffer_egg", 350, 0);
        addReward("adventure/summon_iron_golem", 350, 0);
        addReward("story/enchant_item", 350, 0);
        addReward("husbandry/allay_deliver_item_to_player", 350, 0);
        addReward("story/shiny_gear", 350, 0);
        addReward("husbandry/ride_a_boat_with_a_goat", 350, 0);
        addReward("adventure/play_jukebox_in_meadows", 350, 0);
        addReward("nether/charge_respawn_anchor", 350, 0);
        addReward("nether/obtain_blaze_rod", 350, 0);
        addReward("adventure/under_lock_and_key", 350, 0);
        addReward("nether/loot_bastion", 350, 0);
        addReward("adventure/lightning_rod_with_villager_no_fire", 350, 0);
        addReward("nether/ride_strider", 350, 0);
        addReward("husbandry/silk_touch_nest", 350, 0);
        addReward("adventure/minecraft_trials_edition", 350, 0);
        addReward("adventure/lighten_up", 350, 0);
        addReward("adventure/spyglass_at_ghast", 350, 0);
        addReward("story/mine_diamond", 350, 0);

        addReward("husbandry/repair_wolf_armor", 250, 0);
        addReward("adventure/sniper_duel", 250, 0);
        addReward("adventure/bullseye", 250, 0);
        addReward("adventure/brush_armadillo", 250, 0);
        addReward("adventure/who_needs_rockets", 250, 0);
        addReward("adventure/kill_mob_near_sculk_catalyst", 250, 0);
        addReward("adventure/honey_block_slide", 250, 0);
        addReward("nether/fast_travel", 250, 0);
        addReward("husbandry/wax_on", 250, 0);
        addReward("husbandry/safely_harvest_honey", 250, 0);
        addReward("husbandry/tadpole_in_a_bucket", 250, 0);
        addReward("adventure/avoid_vibration", 250, 0);
        addReward("adventure/trim_with_any_armor_pattern", 250, 0);
        addReward("adventure/trade", 250, 0);
        addReward("nether/find_fortress", 250, 0);
        addReward("nether/find_bastion", 250, 0);
        addReward("adventure/spyglass_at_parrot", 250, 0);
        addReward("adventure/read_power_of_chiseled_bookshelf", 250, 0);
        addReward("nether/distract_piglin", 250, 0);
        addReward("story/enter_the_nether", 250, 0);
        addReward("nether/obtain_crying_obsidian", 250, 0);

        // Entries here go through addETierReward, so isETier returns true for them; they are the
        // only 50-point entries in the table.
        addETierReward("story/iron_tools", 50, 0); // E-Tier
        addETierReward("story/deflect_arrow", 50, 0); // E-Tier
        addETierReward("husbandry/tactical_fishing", 50, 0); // E-Tier
        addETierReward("story/lava_bucket", 50, 0); // E-Tier
        addETierReward("husbandry/fishy_business", 50, 0); // E-Tier
        addETierReward("adventure/shoot_arrow", 50, 0); // E-Tier
        addETierReward("story/smelt_iron", 50, 0); // E-Tier
        addETierReward("adventure/sleep_in_bed", 50, 0); // E-Tier
        addETierReward("husbandry/breed_an_animal", 50, 0); // E-Tier
        addETierReward("husbandry/plant_seed", 50, 0); // E-Tier
        addETierReward("adventure/kill_a_mob", 50, 0); // E-Tier
        addETierReward("story/upgrade_tools", 50, 0); // E-Tier
        addETierReward("story/mine_stone", 50, 0); // E-Tier
    }

    /**
     * Overwrites any earlier reward for the same id and leaves E_TIER_ADVANCEMENTS untouched.
     */
    private static void addReward(String advancementId, int points, int playerWorth) {
        REWARDS.put(advancementId, new AdvancementReward(points, playerWorth));
    }

    /**
     * A reward added this way counts for both getReward and isETier.
     */
    private static void addETierReward(String advancementId, int points, int playerWorth) {
        REWARDS.put(advancementId, new AdvancementReward(points, playerWorth));
        E_TIER_ADVANCEMENTS.add(advancementId);
    }

    /**
     * Returns null for an id not in the table; for example end/kill_dragon gives points 750 and
     * playerWorth 325, while an unknown path gives null.
     */
    public static AdvancementReward getReward(String advancementId) {
        return REWARDS.get(advancementId);
    }

    /**
     * Gives the same answer as testing getReward for null, since no null value is ever stored.
     */
    public static boolean hasReward(String advancementId) {
        return REWARDS.containsKey(advancementId);
    }

    /**
     * story/mine_stone gives true, while end/kill_dragon gives false, as does any unknown id.
     */
    public static boolean isETier(String advancementId) {
        return E_TIER_ADVANCEMENTS.contains(advancementId);
    }

    /**
     * Immutable pair of the two reward figures; getReward hands out the same stored instance to
     * every caller.
     */
    public static class AdvancementReward {
        private final int points;
        private final int playerWorth;

        public AdvancementReward(int points, int playerWorth) {
            this.points = points;
            this.playerWorth = playerWorth;
        }

        public int getPoints() {
            return points;
        }

        public int getPlayerWorth() {
            return playerWorth;
        }
    }
}
