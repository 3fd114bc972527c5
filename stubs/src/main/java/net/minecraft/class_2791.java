// Stand-in for Minecraft's Chunk (class_2791): the block entities it holds by position.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public abstract class class_2791 {
    protected final Map<class_2338, class_2586> field_34543 = new HashMap<>(); // blockEntities
}
