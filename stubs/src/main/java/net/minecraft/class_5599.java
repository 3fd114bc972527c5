// Stand-in for Minecraft's EntityModelLoader (class_5599): builds a fresh model part from its layer's definition.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class class_5599 {
    // A trident: a shaft and a crossbar carrying the prongs.
    private final Map<class_5601, Supplier<class_630>> field_27542 = Map.of( // modelParts
            class_5602.field_27668, () -> new class_630(List.of(
                    new class_630.class_628(-0.5F, 0F, -0.5F, 1F, 28F, 1F),
                    new class_630.class_628(-1.5F, 28F, -0.5F, 3F, 1F, 1F)), Map.of()));

    public class_630 method_32072(class_5601 layer) { // getModelPart
        Supplier<class_630> part = field_27542.get(layer);
        if (part == null) throw new IllegalArgumentException("No model for layer " + layer);
        return part.get();
    }
}
