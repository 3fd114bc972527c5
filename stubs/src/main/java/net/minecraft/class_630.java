// Stand-in for Minecraft's ModelPart (class_630): boxes and child parts; render sends each box's corners to the consumer.
package net.minecraft;

import java.util.List;
import java.util.Map;

public final class class_630 {
    private final List<class_628> field_3663; // cuboids
    private final Map<String, class_630> field_3661; // children

    public class_630(List<class_628> cuboids, Map<String, class_630> children) {
        field_3663 = cuboids;
        field_3661 = children;
    }

    /**
     * Unlike Minecraft, this never skips hidden parts and never pushes, rotates or pops the
     * matrices around the part.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) { // render
        for (class_628 cuboid : field_3663) cuboid.method_32089(matrices.method_23760(), vertices, light, overlay, color);
        for (class_630 child : field_3661.values()) child.method_22699(matrices, vertices, light, overlay, color);
    }

    public static class class_628 { // Cuboid, in 1/16 block units
        public final float field_3645, field_3644, field_3643, field_3648, field_3647, field_3646; // minX..minZ, maxX..maxZ

        public class_628(float x, float y, float z, float sizeX, float sizeY, float sizeZ) {
            field_3645 = x; field_3644 = y; field_3643 = z;
            field_3648 = x + sizeX; field_3647 = y + sizeY; field_3646 = z + sizeZ;
        }

        /**
         * Sends the eight corners with zero UV and normal, not Minecraft's four-vertex face quads.
         */
        public void method_32089(class_4587.class_4665 entry, class_4588 vertices, int light, int overlay, int color) { // renderCuboid
            for (int i = 0; i < 8; i++) {
                float[] p = entry.transform(((i & 1) == 0 ? field_3645 : field_3648) / 16F,
                        ((i & 2) == 0 ? field_3644 : field_3647) / 16F, ((i & 4) == 0 ? field_3643 : field_3646) / 16F);
                vertices.method_23919(p[0], p[1], p[2], color, 0F, 0F, overlay, light, 0F, 0F, 0F);
            }
        }
    }
}
