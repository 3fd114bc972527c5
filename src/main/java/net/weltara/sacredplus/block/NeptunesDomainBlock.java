package net.weltara.sacredplus.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.weltara.sacredplus.item.NeptunesDomainBlockItem;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_9062;

/**
 * A static map from dimension key to placed positions, mirrored in DomainCoordinatesSavedData so
 * it can be rebuilt when the server starts. Every key is the dimension registry key's identifier
 * string, derived the same way in each method.
 */
public class NeptunesDomainBlock extends class_2248 {
    
    // Store all placed Neptune's Domain locations (per dimension)
    private static final Map<String, List<class_2338>> domainLocations = new HashMap<>();

    /**
     * Returns the stored list itself, or null when the dimension has no domains. An emptied list
     * is removed from the map rather than kept.
     */
    public static List<class_2338> getDomainLocations(String dimensionKey) {
        return domainLocations.get(dimensionKey);
    }
    
    public static void clearAllDomains() {
        domainLocations.clear();
    }

    /**
     * Clears saved data only; the in-memory map stays until clearAllDomains is called.
     */
    public static void clearPersistentData(class_3218 serverWorld) {
        net.weltara.sacredplus.util.DomainCoordinatesSavedData savedData = 
            net.weltara.sacredplus.util.DomainCoordinatesSavedData.get(serverWorld);
        savedData.clearAllDomains();
        savedData.method_80();
    }
    
    public NeptunesDomainBlock(class_4970.class_2251 settings) {
        super(settings);
    }
    
    /**
     * Consumes the click only on the server and only while a NeptunesDomainBlockItem is held;
     * every other case passes.
     */
    @Override
    public class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!world.field_9236 && world instanceof class_3218) {
            class_1799 heldItem = player.method_5998(hand);
            
            if (heldItem.method_7909() instanceof NeptunesDomainBlockItem) {
                player.method_7353(class_2561.method_43470("Neptune's Domain activated!"), true);
                
                // Play activation sound
                world.method_8396(null, pos, class_3417.field_14891, class_3419.field_15245, 1.0F, 1.0F);
                
                return class_9062.field_47728; // Consume the click
            }
        }
        
        return class_9062.field_47731; // Pass on to the default block interaction
    }
    
    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, 
                          class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        
        if (!world.field_9236) {
            class_3218 serverWorld = (class_3218) world;
            String dimensionKey = serverWorld.method_27983().method_29177().toString();
            domainLocations.computeIfAbsent(dimensionKey, k -> new ArrayList<>()).add(pos);
            
            // Also save to persistent storage
            net.weltara.sacredplus.util.DomainCoordinatesSavedData savedData = 
                net.weltara.sacredplus.util.DomainCoordinatesSavedData.get(serverWorld);
            savedData.addDomain(dimensionKey, pos);
            
            // Send confirmation message to player
            if (placer instanceof class_3222 player) {
                player.method_7353(
                    class_2561.method_43470("§bNeptune's Domain registered at " + 
                        pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()),
                    true
                );
            }
        }
    }
    
    @Override
    public void method_9536(class_2680 state, class_1937 world, 
                          class_2338 pos, class_2680 newState, boolean moved) {
        super.method_9536(state, world, pos, newState, moved);
        
        // Runs only when the block itself changes. Replacing the state with another state of the
        // same block keeps the registration.
        if (!world.field_9236 && state.method_26204() != newState.method_26204()) {
            if (world instanceof class_3218 serverWorld) {
                String dimensionKey = serverWorld.method_27983().method_29177().toString();
                List<class_2338> positions = domainLocations.get(dimensionKey);
                if (positions != null) {
                    // Drops one equal position. An emptied list is removed from the map so lookups
                    // see null.
                    positions.remove(pos);
                    if (positions.isEmpty()) {
                        domainLocations.remove(dimensionKey);
                    }
                }
                
                // Also remove from persistent storage
                net.weltara.sacredplus.util.DomainCoordinatesSavedData savedData = 
                    net.weltara.sacredplus.util.DomainCoordinatesSavedData.get(serverWorld);
                // Saved data is updated even when the dimension had no in-memory list.
                savedData.removeDomain(dimensionKey, pos);
            }
        }
    }
    
    /**
     * Reload domain locations from persistent storage on server start
     */
    public static void rebuildMemoryRegistry(class_3218 serverWorld) {
        String dimensionKey = serverWorld.method_27983().method_29177().toString();
        net.weltara.sacredplus.util.DomainCoordinatesSavedData savedData = 
            net.weltara.sacredplus.util.DomainCoordinatesSavedData.get(serverWorld);
        
        List<class_2338> savedDomains = savedData.getDomains(dimensionKey);
        // The map gets a copy of the saved list, so memory and saved data stay two lists; an empty
        // saved list drops the dimension's entry.
        if (!savedDomains.isEmpty()) {
            domainLocations.put(dimensionKey, new ArrayList<>(savedDomains));
        } else {
            domainLocations.remove(dimensionKey);
        }
    }
    
    public static class_2338 findNearestDomain(class_3218 world, 
                                               class_5321<class_1937> dimension, 
                                               class_2338 playerPos) {
        String dimensionKey = dimension.method_29177().toString();
        List<class_2338> positions = domainLocations.get(dimensionKey);
        
        if (positions == null || positions.isEmpty()) {
            return null;
        }
        
        class_2338 nearest = null;
        double minDistance = Double.MAX_VALUE;
        
        for (class_2338 pos : positions) {
            double distance = Math.sqrt(playerPos.method_10262(pos));
            // The strict comparison keeps the earliest entry on ties.
            if (distance < minDistance) {
                minDistance = distance;
                nearest = pos;
            }
        }
        
        return nearest;
    }
    
    /**
     * Scans a region for a Neptune's Domain block.
     * Uses a layer-based approach to avoid checking every block.
     * 
     * @param serverWorld The server world to scan
     * @param centerPos The center position to start scanning from
     * @param scanRadius The XZ radius to scan
     * @return The BlockPos of the first Neptune's Domain found, or null if not found
     */
    public static class_2338 scanForDomainBlock(class_3218 serverWorld, class_2338 centerPos, int scanRadius) {
        // All layers share one budget of 8000 positions. Columns are visited x first, then z, then
        // y, so the first match is not the closest one. With radius 5 there are 121 columns, and
        // the 60–80 band costs 121 × 21 = 2541. The 45 single layers from 55 down to -77 then
        // bring the total to 7986. The cap is reached partway through y = -80, so levels above 80
        // are never scanned. With radius 10 the band alone needs 441 × 21 = 9261 and stops inside
        // it.
        int blocksChecked = 0;
        int maxBlocksToCheck = 8000;
        
        // Search from Y=80 down to Y=-124
        // First check the layer Y=60-80 (around sea level)
        if (scanLayer(serverWorld, centerPos, scanRadius, 60, 80, blocksChecked, maxBlocksToCheck)) {
            return foundPosition;
        }
        // The count must be added after each call. scanLayer resets lastLayerCheckCount to 0 on
        // entry and reports only its own count.
        blocksChecked += lastLayerCheckCount;
        
        // Scan deeper layers if not found
        for (int y = 55; y >= -124 && blocksChecked < maxBlocksToCheck; y -= 3) {
            // Below 60 only every third level is checked (55, 52, …, -122), so a domain on a
            // skipped level is not found.
            if (scanLayer(serverWorld, centerPos, scanRadius, y, y, blocksChecked, maxBlocksToCheck)) {
                return foundPosition;
            }
            blocksChecked += lastLayerCheckCount;
        }
        
        // Scan above if nothing found below
        for (int y = 81; y <= 200 && blocksChecked < maxBlocksToCheck; y += 3) {
            if (scanLayer(serverWorld, centerPos, scanRadius, y, y, blocksChecked, maxBlocksToCheck)) {
                return foundPosition;
            }
            blocksChecked += lastLayerCheckCount;
        }
        
        return null;
    }
    
    // Results of the last scanLayer call
    private static class_2338 foundPosition = null;
    /**
     * This state is shared by every scan. foundPosition holds a current result only right after
     * scanLayer returns true.
     */
    private static int lastLayerCheckCount = 0;
    
    private static boolean scanLayer(class_3218 serverWorld, class_2338 centerPos, int scanRadius, 
                                     int minY, int maxY, int currentChecked, int maxCheck) {
        lastLayerCheckCount = 0;
        
        for (int x = centerPos.method_10263() - scanRadius; x <= centerPos.method_10263() + scanRadius; x++) {
            for (int z = centerPos.method_10260() - scanRadius; z <= centerPos.method_10260() + scanRadius; z++) {
                for (int y = minY; y <= maxY; y++) {
                    // The cap is checked before each position. A layer can stop midway and return
                    // false with its partial count recorded.
                    if (currentChecked + lastLayerCheckCount >= maxCheck) {
                        return false;
                    }
                    
                    class_2338 checkPos = new class_2338(x, y, z);
                    lastLayerCheckCount++;
                    
                    class_2680 state = serverWorld.method_8320(checkPos);
                    if (state.method_26204() instanceof NeptunesDomainBlock) {
                        foundPosition = checkPos;
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Register a domain location in memory and in persistent storage
     */
    public static void registerDomain(class_3218 serverWorld, class_2338 domainPos) {
        String dimensionKey = serverWorld.method_27983().method_29177().toString();
        List<class_2338> positions = domainLocations.computeIfAbsent(dimensionKey, k -> new ArrayList<>());
        // Keeps the in-memory list free of duplicates; the saved data skips a listed position too.
        if (!positions.contains(domainPos)) {
            positions.add(domainPos);
        }
        
        // Also add to persistent storage
        net.weltara.sacredplus.util.DomainCoordinatesSavedData savedData = 
            net.weltara.sacredplus.util.DomainCoordinatesSavedData.get(serverWorld);
        savedData.addDomain(serverWorld.method_27983().method_29177().toString(), domainPos);
    }
    
    /**
     * Enhanced version that falls back to persistent storage
     * when no domains are known in memory
     */
    public static class_2338 findNearestDomainEnhanced(class_3218 world, 
                                                       class_5321<class_1937> dimension, 
                                                       class_2338 playerPos) {
        String dimensionKey = dimension.method_29177().toString();
        
        // First check in-memory storage
        List<class_2338> positions = domainLocations.get(dimensionKey);
        
        // If not found in memory, load from persistent storage
        if (positions == null || positions.isEmpty()) {
            // The rebuild reads the entry for world's own dimension, while the lookup below uses
            // the key taken from dimension.
            rebuildMemoryRegistry(world);
            positions = domainLocations.get(dimensionKey);
        }
        
        if (positions == null || positions.isEmpty()) {
            return null;
        }
        
        // Find nearest domain
        class_2338 nearest = null;
        double minDistance = Double.MAX_VALUE;
        
        for (class_2338 pos : positions) {
            double distance = Math.sqrt(playerPos.method_10262(pos));
            if (distance < minDistance) {
                minDistance = distance;
                nearest = pos;
            }
        }
        
        return nearest;
    }
    
    /**
     * Check if a position is safe for teleportation.
     * Verifies:
     * 1. Block at pos+1 is not solid
     * 2. Block at pos+2 is not solid
     * 3. Ground is solid at pos
     * 4. No lava at pos+1 or pos+2
     * 
     * @param serverWorld the server world
     * @param pos the ground position to check
     * @return true if the position is safe for teleportation
     */
    public static boolean isSafeTeleportPosition(class_3218 serverWorld, class_2338 pos) {
        // Check feet level (pos+1) and head level (pos+2) - must not be solid
        class_2338 feetPos = pos.method_10084();
        // pos is the ground block; feet and head are the two blocks above it.
        class_2338 headPos = pos.method_10086(2);
        
        boolean feetBlockOpen = !serverWorld.method_8320(feetPos).method_26212(serverWorld, feetPos);
        boolean headBlockOpen = !serverWorld.method_8320(headPos).method_26212(serverWorld, headPos);
        boolean groundSolid = serverWorld.method_8320(pos).method_26212(serverWorld, pos);
        
        // Check for dangerous fluids
        boolean notInLava = !isDangerousFluid(serverWorld, feetPos);
        boolean headNotInLava = !isDangerousFluid(serverWorld, headPos);
        
        // Lava at feet or head rejects the spot even when both blocks are open.
        return feetBlockOpen && headBlockOpen && groundSolid && notInLava && headNotInLava;
    }
    
    /**
     * Check if a position contains lava
     */
    private static boolean isDangerousFluid(class_3218 serverWorld, class_2338 pos) {
        class_2680 state = serverWorld.method_8320(pos);
        
        // If block is fluid-containing, check if it's lava, still or flowing
        if (state.method_51176()) {
            class_3610 fluidState = state.method_26227(); // getFluidState()
            return fluidState.method_15772().method_15791(class_3486.field_15518);
        }
        return false;
    }
    
    /**
     * Find a safe teleport position around the domain center.
     * First tries the center, then checks positions around it.
     * 
     * @param serverWorld the server world
     * @param domainPos the domain block position
     * @return the position above the first safe ground found, or above domainPos if none found
     */
    public static class_2338 findSafeTeleportPosition(class_3218 serverWorld, class_2338 domainPos) {
        // First check domain center
        if (isSafeTeleportPosition(serverWorld, domainPos)) {
            // The returned position is one block above the ground that passed the check.
            return domainPos.method_10084(); // Return at feet level
        }
        
        // Check positions around the center (within 3 block radius)
        int[] offsets = {0, 1, -1, 2, -2, 3, -3};
        
        // Offsets grow outward (0, ±1, ±2, ±3), which gives 7 × 7 × 3 = 147 candidates. x varies
        // slowest, so (0, 0, 3) is tried before (1, 0, 0). The method never returns null: if no
        // spot passes, it returns the block above domainPos without that spot having passed the
        // check.
        for (int xOffset : offsets) {
            for (int zOffset : offsets) {
                for (int yOffset : new int[]{0, 1, -1}) { // Check level, up, and down
                    class_2338 testPos = domainPos.method_10069(xOffset, yOffset, zOffset);
                    
                    if (isSafeTeleportPosition(serverWorld, testPos)) {
                        return testPos.method_10084(); // Return at feet level
                    }
                }
            }
        }
        
        // If no safe position found, return domain center at feet level
        return domainPos.method_10084();
    }
}
