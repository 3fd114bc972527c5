// Stand-in for Minecraft's WardenEntity (class_7260): a hostile mob listening for vibrations within 16 blocks.
package net.minecraft;

public class class_7260 extends class_1588 implements class_8514 {
    private final class_8514.class_5719 vibrationCallback = new class_8514.class_5719() {
        @Override public int method_49797() { return 16; } // getRange
        @Override public int method_51410(float distance) { return (int) Math.floor(distance); }
        @Override public void method_32969(class_3218 world, class_2338 pos, class_6880<class_5712> event,
                class_1297 entity, class_1297 sourceEntity, float distance) {
            if (entity instanceof class_1309 living && method_18395(living)) method_5980(living);
        }
        @Override public boolean method_32970(class_3218 world, class_2338 pos, class_6880<class_5712> event,
                class_5712.class_7397 emitter) { return !method_5987(); }
        @Override public boolean method_42324(class_6880<class_5712> event, class_5712.class_7397 emitter) { return true; }
        // Gives no position source, unlike Minecraft's warden, whose source follows the warden.
        @Override public class_5716 method_51300() { return null; }
    };

    public class_7260(class_1299<? extends class_7260> type, class_1937 world) { super(type, world); }

    /**
     * Only runs the superclass tick, unlike Minecraft's warden tick.
     */
    @Override
    public void method_5773() { super.method_5773(); } // tick

    @Override
    public class_8514.class_5719 method_51299() { return vibrationCallback; } // getVibrationCallback
}
