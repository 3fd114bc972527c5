// Stand-in for Minecraft's GameEvent (class_5712).
package net.minecraft;

public record class_5712(int notificationRadius) {
    public record class_7397(class_1297 sourceEntity, class_2680 affectedState) { // Emitter
        public static class_7397 method_43285(class_1297 sourceEntity) { return new class_7397(sourceEntity, null); } // of
    }
}
