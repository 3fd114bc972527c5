/*
 * Network payload that carries a single mute flag; ID names its channel sacredplus:mute_aura, and
 * CODEC turns the record into that one value and back.
 */
package net.weltara.sacredplus.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record MuteAuraPayload(boolean muted) implements class_8710 {
    
    public static final class_8710.class_9154<MuteAuraPayload> ID = 
        new class_8710.class_9154<>(class_2960.method_60655("sacredplus", "mute_aura"));
    
    /**
     * Encodes by reading muted() and decodes through the record constructor.
     */
    public static final class_9139<class_9129, MuteAuraPayload> CODEC = class_9139.method_56434(
        class_9135.field_48547, 
        MuteAuraPayload::muted,
        MuteAuraPayload::new
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
