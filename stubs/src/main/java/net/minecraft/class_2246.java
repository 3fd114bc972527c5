// Stand-in for Minecraft's Blocks (class_2246): the vanilla blocks the mod and the host name, registered under minecraft: ids.
package net.minecraft;

import java.util.List;

public class class_2246 {
    public static final class_2248 field_10124 = method_9492("air", // AIR
        new class_2248(class_4970.class_2251.method_9637().method_51371().method_9634().method_26250()));
    public static final class_2248 field_10340 = block("stone"); // STONE
    public static final class_2248 field_10382 = fluid("water", List.of(class_3486.field_15517)); // WATER
    public static final class_2248 field_10164 = fluid("lava", List.of(class_3486.field_15518)); // LAVA
    public static final class_2248 field_9987 = block("bedrock"); // BEDROCK
    public static final class_2248 field_10540 = block("obsidian"); // OBSIDIAN
    public static final class_2248 field_38420 = block("reinforced_deepslate"); // REINFORCED_DEEPSLATE
    public static final class_2248 field_22423 = block("crying_obsidian"); // CRYING_OBSIDIAN
    public static final class_2248 field_22108 = block("netherite_block"); // NETHERITE_BLOCK
    public static final class_2248 field_22109 = block("ancient_debris"); // ANCIENT_DEBRIS
    public static final class_2248 field_10110 = block("frosted_ice"); // FROSTED_ICE
    public static final class_2248 field_49830 = block("heavy_core"); // HEAVY_CORE
    public static final class_2248 field_23152 = block("respawn_anchor"); // RESPAWN_ANCHOR
    public static final class_2248 field_10027 = method_9492("end_portal", // END_PORTAL
        new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10398 = block("end_portal_frame"); // END_PORTAL_FRAME
    public static final class_2248 field_10613 = method_9492("end_gateway", // END_GATEWAY
        new class_2248(class_4970.class_2251.method_9637().method_9634()));
    public static final class_2248 field_10502 = block("conduit"); // CONDUIT
    public static final class_2248 field_10380 = block("trapped_chest"); // TRAPPED_CHEST
    public static final class_2248 field_10443 = block("ender_chest"); // ENDER_CHEST
    public static final class_2248 field_10034 = block("chest"); // CHEST
    public static final class_2248 field_10603 = block("shulker_box"); // SHULKER_BOX
    public static final class_2248 field_16328 = block("barrel"); // BARREL
    public static final class_2248 field_10312 = block("hopper"); // HOPPER
    public static final class_2248 field_10200 = block("dispenser"); // DISPENSER
    public static final class_2248 field_10228 = block("dropper"); // DROPPER

    /**
     * Blocks made here carry default settings and no block entity, so hardness, blast resistance
     * and the containers of chest, barrel or hopper differ from the game, where bedrock, for one,
     * cannot be broken.
     */
    private static class_2248 block(String id) {
        return method_9492(id, new class_2248(class_4970.class_2251.method_9637()));
    }

    /** A fluid block whose fluid is in the given tags. */
    private static class_2248 fluid(String id, List<class_6862<class_3611>> tags) {
        return method_9492(id, new class_2404(new class_3611(tags) { },
            class_4970.class_2251.method_9637().method_51371().method_9634().method_51177()));
    }

    private static class_2248 method_9492(String id, class_2248 block) { // register
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), block);
    }
}
