// Stand-in for Minecraft's WorldChunk (class_2818).
package net.minecraft;

import java.util.Map;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, int chunkX, int chunkZ) { }

    public Map<class_2338, class_2586> method_12214() { return field_34543; } // getBlockEntities
}
