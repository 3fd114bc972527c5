// Stand-in for Fabric API's BuiltinItemRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.class_1792;
import net.minecraft.class_1935;

public final class BuiltinItemRendererRegistry {
    public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();

    private final Map<class_1792, BuiltinItemRenderer> renderers = new ConcurrentHashMap<>();

    private BuiltinItemRendererRegistry() {}

    public void register(class_1935 item, BuiltinItemRenderer renderer) {
        // Replaces an earlier renderer; Fabric API throws on a second one.
        renderers.put(item.method_8389(), renderer);
    }

    /** The renderer the item draws with, or null. */
    public BuiltinItemRenderer get(class_1935 item) {
        return renderers.get(item.method_8389());
    }
}
