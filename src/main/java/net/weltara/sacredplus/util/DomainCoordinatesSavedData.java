/*
 * Keeps domain positions grouped by dimension key as world saved data. get obtains the instance
 * from the world's persistent state manager under KEY, which builds it through TYPE: the
 * constructor when nothing is stored, fromNbt when data exists. Every mutator ends with method_80,
 * and method_75 writes the map out as NBT that fromNbt reads back.
 */
package net.weltara.sacredplus.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class DomainCoordinatesSavedData extends class_18 {
    private static final String KEY = "sacredplus_domain_coordinates";
    

    public static final class_18.class_8645<DomainCoordinatesSavedData> TYPE = 
        new class_18.class_8645<>(
            DomainCoordinatesSavedData::new,
            DomainCoordinatesSavedData::fromNbt,
            null
        );
    
    /**
     * A list holds each position once: addDomain skips a position already listed.
     */
    private final Map<String, List<class_2338>> domainLocations = new HashMap<>();
    
    public static DomainCoordinatesSavedData get(class_3218 world) {
        class_26 manager = world.method_17983();
        return manager.method_17924(TYPE, KEY);
    }
    
    public void addDomain(String dimensionKey, class_2338 pos) {
        // The list is created on the first add for a dimension, and removeDomain drops the key
        // again once its list empties.
        List<class_2338> positions = domainLocations.computeIfAbsent(dimensionKey, k -> new ArrayList<>());
        if (!positions.contains(pos)) {
            positions.add(pos);
        }
        // method_80 runs even when the position was already present.
        method_80();
    }
    
    public void removeDomain(String dimensionKey, class_2338 pos) {
        List<class_2338> positions = domainLocations.get(dimensionKey);
        if (positions != null) {
            // Each position is listed once, so this removes it.
            positions.remove(pos);
            // Dropping the emptied list keeps empty entries out of the saved NBT.
            if (positions.isEmpty()) {
                domainLocations.remove(dimensionKey);
            }
        }
        method_80();
    }
    
    public List<class_2338> getDomains(String dimensionKey) {
        // For an unknown dimension the fresh list is not stored, so adding to it changes nothing;
        // for a known one the live list is returned, and edits to it bypass the duplicate check
        // and method_80.
        return domainLocations.getOrDefault(dimensionKey, new ArrayList<>());
    }
    
    public Map<String, List<class_2338>> getAllDomains() {
        // Copies only the map: the lists inside are the same objects this data holds.
        return new HashMap<>(domainLocations);
    }
    
    public void clearAllDomains() {
        domainLocations.clear();
        method_80();
    }
    
    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 lookup) {
        // Each dimension key becomes an NBT key whose list holds one compound per position; a
        // position at 10, 64, -5 is written as x=10, y=64, z=-5.
        for (Map.Entry<String, List<class_2338>> entry : domainLocations.entrySet()) {
            String dimensionKey = entry.getKey();
            List<class_2338> positions = entry.getValue();
            
            class_2499 positionsList = new class_2499();
            for (class_2338 pos : positions) {
                class_2487 posData = new class_2487();
                posData.method_10569("x", pos.method_10263());
                posData.method_10569("y", pos.method_10264());
                posData.method_10569("z", pos.method_10260());
                positionsList.add(posData);
            }
            
            nbt.method_10566(dimensionKey, positionsList);
        }
        
        return nbt;
    }
    
    public static DomainCoordinatesSavedData fromNbt(class_2487 nbt, class_7225.class_7874 lookup) {
        DomainCoordinatesSavedData data = new DomainCoordinatesSavedData();
        
        for (String dimensionKey : nbt.method_10541()) {
            class_2499 positionsList = nbt.method_10554(dimensionKey, class_2520.field_33260);
            List<class_2338> positions = new ArrayList<>();
            
            for (int i = 0; i < positionsList.size(); i++) {
                class_2487 posData = positionsList.method_10602(i);
                class_2338 pos = new class_2338(
                    posData.method_10550("x"),
                    posData.method_10550("y"),
                    posData.method_10550("z")
                );
                positions.add(pos);
            }
            
            // Loaded lists are taken as written, without the duplicate check that addDomain
            // applies.
            data.domainLocations.put(dimensionKey, positions);
        }
        
        return data;
    }
}
