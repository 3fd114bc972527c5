// Stand-in for Minecraft's Vibrations (class_8514).
package net.minecraft;

public interface class_8514 {
    class_5719 method_51299(); // getVibrationCallback

    interface class_5719 { // Callback
        default int method_49797() { return 16; } // getRange
        default int method_51410(float distance) { return (int) Math.floor(distance); } // getDelay
        /**
         * Always accepts here, unlike Minecraft's default, which also turns away events outside
         * the callback's tag and some emitters, such as spectators.
         */
        default boolean method_42324(class_6880<class_5712> gameEvent, class_5712.class_7397 emitter) { return true; } // canAccept
        boolean method_32970(class_3218 world, class_2338 pos, class_6880<class_5712> event, class_5712.class_7397 emitter); // accepts
        void method_32969(class_3218 world, class_2338 pos, class_6880<class_5712> event, class_1297 sourceEntity, class_1297 entity, float distance); // accept
        class_5716 method_51300(); // getPositionSource
    }
}
