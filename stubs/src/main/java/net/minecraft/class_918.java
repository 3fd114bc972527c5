// Stand-in for Minecraft's ItemRenderer (class_918).
package net.minecraft;

public class class_918 {
    /**
     * The solid flag is ignored here; Minecraft uses it to choose the glint layer.
     */
    public static class_4588 method_29711(class_4597 provider, class_1921 layer, boolean solid, boolean glint) { // getDirectItemGlintConsumer
        class_4588 base = provider.getBuffer(layer);
        if (!glint) return base;
        class_4588 shine = provider.getBuffer(class_1921.method_29707());
        return (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> {
            shine.method_23919(x, y, z, color, u, v, overlay, light, nx, ny, nz);
            base.method_23919(x, y, z, color, u, v, overlay, light, nx, ny, nz);
        };
    }
}
