// Stand-in for Minecraft's MatrixStack (class_4587): a stack of scale transforms tracking push/pop.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

public class class_4587 {
    private final Deque<class_4665> field_20898 = new ArrayDeque<>(List.of(new class_4665(1F, 1F, 1F))); // stack

    public void method_22903() { // push
        class_4665 top = field_20898.getLast();
        field_20898.addLast(new class_4665(top.x, top.y, top.z));
    }

    public void method_22905(float x, float y, float z) { // scale
        class_4665 top = field_20898.getLast();
        top.x *= x;
        top.y *= y;
        top.z *= z;
    }

    public void method_22909() { field_20898.removeLast(); } // pop
    public class_4665 method_23760() { return field_20898.getLast(); } // peek

    /** Host: pushes not yet popped. */
    public int depth() { return field_20898.size() - 1; }

    public static final class class_4665 { // Entry
        private float x, y, z;

        class_4665(float x, float y, float z) {
            this.x = x;
            this.y = y;
            this.z = z;
        }

        /** A point through this entry's transform. */
        public float[] transform(float px, float py, float pz) { return new float[] {px * x, py * y, pz * z}; }
    }
}
