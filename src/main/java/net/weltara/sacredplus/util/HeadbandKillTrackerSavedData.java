/*
 * Stores the headband's kill count and extra-heart total as a single saved-data object for the
 * whole server, looked up from the main world's storage by a fixed key. Every setter marks the
 * object changed so the totals are written on the next save.
 */
package net.weltara.sacredplus.util;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class HeadbandKillTrackerSavedData extends class_18 {
    private static final String KEY = "sacredplus_headband_kills";
    
    public static final class_18.class_8645<HeadbandKillTrackerSavedData> TYPE = 
        new class_18.class_8645<>(
            HeadbandKillTrackerSavedData::new,
            HeadbandKillTrackerSavedData::fromNbt,
            null
        );
    
    private int headbandKillCount = 0;
    private int extraHearts = 0;
    
    public static HeadbandKillTrackerSavedData get(MinecraftServer server) {
        class_26 manager = server.method_30002().method_17983();
        return manager.method_17924(TYPE, KEY);
    }

    public int getHeadbandKillCount() {
        return headbandKillCount;
    }

    public void setHeadbandKillCount(int count) {
        // Negative counts become 0; unlike the hearts, the count has no upper limit.
        this.headbandKillCount = Math.max(0, count);
        this.method_80();
    }

    public void incrementHeadbandKillCount() {
        this.headbandKillCount++;
        this.method_80();
    }

    public int getExtraHearts() {
        return extraHearts;
    }

    public void setExtraHearts(int hearts) {
        // Same 0..MAX_EXTRA_HEARTS range as HeadbandKillTracker.
        this.extraHearts = Math.max(0, Math.min(hearts, HeadbandKillTracker.MAX_EXTRA_HEARTS));
        this.method_80();
    }

    /**
     * Clears both totals together so the count and hearts stay consistent with each other.
     */
    public void resetAll() {
        this.headbandKillCount = 0;
        this.extraHearts = 0;
        this.method_80();
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        nbt.method_10569("headbandKillCount", headbandKillCount);
        nbt.method_10569("extraHearts", extraHearts);
        return nbt;
    }

    /**
     * Missing keys read as 0, so a fresh record starts with no kills and no hearts. Loaded values
     * are taken as written, without clamping.
     */
    public static HeadbandKillTrackerSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        HeadbandKillTrackerSavedData data = new HeadbandKillTrackerSavedData();
        data.headbandKillCount = nbt.method_10550("headbandKillCount");
        data.extraHearts = nbt.method_10550("extraHearts");
        return data;
    }
}
