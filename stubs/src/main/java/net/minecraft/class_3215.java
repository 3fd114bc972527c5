// Stand-in for Minecraft's ServerChunkManager (class_3215).
package net.minecraft;

public class class_3215 {
    private final class_3218 world;

    public class_3215(class_3218 world) { this.world = world; }

    public boolean method_12123(int x, int z) { return world.hasChunk(x, z); } // isChunkLoaded
}
