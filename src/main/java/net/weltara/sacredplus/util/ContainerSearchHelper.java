/*
 * Looks through every server world for a chest-like container holding the divine headband item and
 * reports where it is. Each world is scanned over chunk coordinates -10 to 10 on both axes, a 21
 * by 21 square around the origin, and checkContainer tests each block entity in those chunks. The
 * search stops after the first world that yields any hit and returns the first match found there,
 * or null if there is none.
 */
package net.weltara.sacredplus.util;

import java.util.ArrayList;
import java.util.List;

import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2601;
import net.minecraft.class_2608;
import net.minecraft.class_2614;
import net.minecraft.class_2627;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.server.MinecraftServer;

public class ContainerSearchHelper {
    
    /**
     * Immutable description of one match: the block position, the world it is in, and a display
     * label naming the container kind.
     */
    public static class ContainerResult {
        public final class_2338 pos;
        public final class_1937 world;
        public final String containerType;
        
        public ContainerResult(class_2338 pos, class_1937 world, String containerType) {
            this.pos = pos;
            this.world = world;
            this.containerType = containerType;
        }
    }
    
    public static ContainerResult findHeadbandInContainers(MinecraftServer server) {
        List<ContainerResult> results = new ArrayList<>();
        
        for (class_3218 world : server.method_3738()) {
            // Chunk coordinates -10 to 10 cover block coordinates -160 to 175 on X and Z, so
            // containers outside that square are never found.
            for (int chunkX = -10; chunkX <= 10; chunkX++) {
                for (int chunkZ = -10; chunkZ <= 10; chunkZ++) {
                    // Chunks the chunk source rejects are skipped before they are fetched.
                    if (!world.method_14178().method_12123(chunkX, chunkZ)) {
                        continue;
                    }
                    
                    class_2818 chunk = world.method_8497(chunkX, chunkZ);
                    if (chunk == null) continue;
                    
                    // Every matching container in the world is collected, though only the first is
                    // returned, so the winner follows chunk loop order and then the block-entity
                    // map's iteration order.
                    for (class_2586 blockEntity : chunk.method_12214().values()) {
                        ContainerResult result = checkContainer(blockEntity, world);
                        if (result != null) {
                            results.add(result);
                        }
                    }
                }
            }
            
            // Once a world produces a match, the remaining worlds are not scanned, so the server's
            // world order decides which world wins.
            if (!results.isEmpty()) {
                break;
            }
        }
        
        return results.isEmpty() ? null : results.get(0);
    }
    
    /**
     * Tests six container types slot by slot and returns at the first slot holding the headband,
     * comparing items by identity so stack size and data do not matter; any other block entity, or
     * a container without the item, yields null. If a block entity matched several instanceof
     * branches, the earliest branch would set its label.
     */
    private static ContainerResult checkContainer(class_2586 blockEntity, class_3218 world) {
        if (blockEntity instanceof class_2595 chest) {
            for (int i = 0; i < chest.method_5439(); i++) {
                class_1799 stack = chest.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(chest.method_11016(), world, "Chest");
                }
            }
        } else if (blockEntity instanceof class_2627 shulker) {
            for (int i = 0; i < shulker.method_5439(); i++) {
                class_1799 stack = shulker.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(shulker.method_11016(), world, "Shulker Box");
                }
            }
        } else if (blockEntity instanceof class_3719 barrel) {
            for (int i = 0; i < barrel.method_5439(); i++) {
                class_1799 stack = barrel.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(barrel.method_11016(), world, "Barrel");
                }
            }
        } else if (blockEntity instanceof class_2614 hopper) {
            for (int i = 0; i < hopper.method_5439(); i++) {
                class_1799 stack = hopper.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(hopper.method_11016(), world, "Hopper");
                }
            }
        } else if (blockEntity instanceof class_2608 dropper) {
            for (int i = 0; i < dropper.method_5439(); i++) {
                class_1799 stack = dropper.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(dropper.method_11016(), world, "Dropper");
                }
            }
        } else if (blockEntity instanceof class_2601 dispenser) {
            for (int i = 0; i < dispenser.method_5439(); i++) {
                class_1799 stack = dispenser.method_5438(i);
                if (stack.method_7909() == ModItems.DIVINE_NUMBER_TWO_HEADBAND) {
                    return new ContainerResult(dispenser.method_11016(), world, "Dispenser");
                }
            }
        }
        
        return null;
    }
}
