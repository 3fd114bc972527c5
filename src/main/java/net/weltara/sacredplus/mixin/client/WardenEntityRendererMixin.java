package net.weltara.sacredplus.mixin.client;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7260;
import net.minecraft.class_7287;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_7287.class)
public class WardenEntityRendererMixin {
    
    /**
     * Shadowed so every entity that fails the name check still gets the default texture.
     */
    @Shadow
    private static class_2960 field_38349;
    
    // Custom Mahoraga textures
    private static final class_2960 MAHORAGA_TEXTURE = class_2960.method_60655("sacredplus", "textures/entity/warden/mahoraga.png");
    private static final class_2960 MAHORAGA_BIOLUMINESCENT = class_2960.method_60655("sacredplus", "textures/entity/warden/mahoraga_bioluminescent.png");
    private static final class_2960 MAHORAGA_HEART = class_2960.method_60655("sacredplus", "textures/entity/warden/mahoraga_heart.png");
    private static final class_2960 MAHORAGA_SPOTS_1 = class_2960.method_60655("sacredplus", "textures/entity/warden/mahoraga_spots_1.png");
    private static final class_2960 MAHORAGA_SPOTS_2 = class_2960.method_60655("sacredplus", "textures/entity/warden/mahoraga_spots_2.png");
    
    /**
     * @reason Replace warden texture with Mahoraga texture for custom warden
     */
    @Overwrite
    public class_2960 method_42606(class_7260 entity) {
        // Check if this is a Mahoraga entity by checking the warden's custom name
        if (isMahoraga(entity)) {
            // The Overwrite replaces the whole method body, so this branch and the default below
            // are the only outcomes.
            return MAHORAGA_TEXTURE;
        }
        return field_38349;
    }
    
    private boolean isMahoraga(class_7260 entity) {
        // A null entity falls back to the default texture instead of throwing.
        if (entity == null) return false;
        
        // Check if the warden has "Mahoraga" in its custom name
        class_2561 customName = entity.method_5797();
        // This is a case-sensitive substring match anywhere in the name. "Mahoraga the Second"
        // matches and "mahoraga" does not. An entity with no custom name keeps the default
        // texture.
        return customName != null && customName.getString().contains("Mahoraga");
    }
}
