/*
 * Keeps one server-wide kill count for the number-one headband and turns it into extra maximum
 * health. Kills and admin settings update the count and heart total in
 * HeadbandKillTrackerSavedData. applyHealthBoost then rewrites a single health modifier identified
 * by KILL_TRACKER_ID. setServer or loadFromDisk must run first; until then no saved data is found,
 * so the mutators do nothing and the getters return 0. The count belongs to the headband, not to a
 * player, so transferKills only moves the modifier.
 */
package net.weltara.sacredplus.util;

import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.server.MinecraftServer;

public class HeadbandKillTracker {
    private static final String KILL_TRACKER_NAME = "headband_kill_tracker";
    private static final class_2960 KILL_TRACKER_ID = class_2960.method_60654(KILL_TRACKER_NAME);
    /**
     * With two kills per heart, the cap is reached at 20 kills. After that the count keeps rising
     * but the hearts stay at 10.
     */
    public static final int MAX_EXTRA_HEARTS = 10;
    private static MinecraftServer server;

    public static void setServer(MinecraftServer server) {
        HeadbandKillTracker.server = server;
    }

    public static void loadFromDisk(MinecraftServer server) {
        HeadbandKillTracker.server = server;
    }

    private static HeadbandKillTrackerSavedData getSavedData() {
        if (server == null) {
            return null;
        }
        return HeadbandKillTrackerSavedData.get(server);
    }

    public static boolean isWearingNumberOneHeadband(class_1657 player) {
        class_1799 helmet = player.method_6118(class_1304.field_6169);
        return helmet != null && 
               !helmet.method_7960() && 
               helmet.method_7909() == ModItems.DIVINE_NUMBER_ONE_HEADBAND;
    }

    /**
     * Boosts the killer without checking the headband; only the stored totals are shared. Example:
     * the seventh kill gives 7 / 2 = 3 hearts.
     */
    public static void addKill(class_3222 killer) {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return;
        
        savedData.incrementHeadbandKillCount();
        int killCount = savedData.getHeadbandKillCount();
        // One extra heart for every two kills
        int newExtraHearts = Math.min(killCount / 2, MAX_EXTRA_HEARTS);
        
        savedData.setExtraHearts(newExtraHearts);
        applyHealthBoost(killer);
    }

    /**
     * Rebuilds the boost from the stored hearts rather than adding to it, so repeated calls never
     * stack. Each heart is two health points, so 3 hearts add 6.0 to max health.
     */
    public static void applyHealthBoost(class_1657 player) {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return;
        
        int extraHearts = savedData.getExtraHearts();
        double healthBoost = extraHearts * 2.0;
        
        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        if (healthAttribute != null) {
            // Removing any modifier with the same id first lets the new one go on without an id
            // clash, and leaves none when the hearts are zero.
            healthAttribute.method_6195().stream()
                .filter(mod -> mod.comp_2447().equals(KILL_TRACKER_ID))
                .forEach(mod -> healthAttribute.method_6202(mod));
            
            if (healthBoost > 0) {
                class_1322 modifier = new class_1322(
                    KILL_TRACKER_ID,
                    healthBoost,
                    class_1322.class_1323.field_6328
                );
                healthAttribute.method_26837(modifier);
            }
        }
    }

    public static void removeHealthBoost(class_1657 player) {
        class_1324 healthAttribute = player.method_5996(class_5134.field_23716);
        if (healthAttribute != null) {
            healthAttribute.method_6195().stream()
                .filter(mod -> mod.comp_2447().equals(KILL_TRACKER_ID))
                .forEach(mod -> healthAttribute.method_6202(mod));
        }
    }

    public static void setExtraHearts(int hearts) {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return;
        
        // Clamps the hearts to 0..MAX_EXTRA_HEARTS and sets the count to twice the hearts, so
        // later kills continue from it. Setting 4 stores a count of 8; the next kill makes 9,
        // still 4 hearts, and the one after makes 10 and 5 hearts.
        int cappedHearts = Math.max(0, Math.min(hearts, MAX_EXTRA_HEARTS));
        savedData.setExtraHearts(cappedHearts);
        savedData.setHeadbandKillCount(cappedHearts * 2);
        
        class_3222 wearer = findCurrentHeadbandWearer();
        if (wearer != null) {
            applyHealthBoost(wearer);
        }
    }

    public static void resetExtraHearts() {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return;
        
        // resetAll only touches saved data, so the modifier on the wearer has to be removed
        // separately.
        class_3222 wearer = findCurrentHeadbandWearer();
        savedData.resetAll();
        if (wearer != null) {
            removeHealthBoost(wearer);
        }
    }

    /**
     * Returns the first online player, in player-list order, wearing the headband. Returns null if
     * none is wearing it or the server is unset.
     */
    public static class_3222 findCurrentHeadbandWearer() {
        if (server == null) return null;
        for (class_3222 player : server.method_3760().method_14571()) {
            if (isWearingNumberOneHeadband(player)) {
                return player;
            }
        }
        return null;
    }

    public static void initializePlayerHealth(class_1657 player) {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return;
        
        // Only ever adds the boost; a player not wearing the headband keeps any modifier they
        // already have.
        if (isWearingNumberOneHeadband(player)) {
            int extraHearts = savedData.getExtraHearts();
            
            if (extraHearts > 0) {
                applyHealthBoost(player);
            }
        }
    }

    public static void transferKills(class_1657 originalWearer, class_1657 newWearer) {
        removeHealthBoost(originalWearer);
        applyHealthBoost(newWearer);
    }

    public static int getHeadbandKillCount() {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return 0;
        return savedData.getHeadbandKillCount();
    }

    public static int getExtraHearts() {
        HeadbandKillTrackerSavedData savedData = getSavedData();
        if (savedData == null) return 0;
        return savedData.getExtraHearts();
    }
}
