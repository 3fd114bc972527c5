package net.weltara.sacredplus.block;

import net.weltara.sacredplus.SacredPlus;
import net.weltara.sacredplus.item.NeptunesDomainBlockItem;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

/**
 * Holds the mod's block and its block item. The item is registered under the same id as the
 * block, in the item registry.
 */
public class ModBlocks {
    public static final class_2248 NEPTUNES_DOMAIN = registerBlock("neptunes_domain",
            new NeptunesDomainBlock(class_4970.class_2251.method_9637().method_9632(3.0F)));

    public static final class_1792 NEPTUNES_DOMAIN_ITEM = class_2378.method_10230(class_7923.field_41178,
            class_2960.method_60655("sacredplus", "neptunes_domain"),
            new NeptunesDomainBlockItem(NEPTUNES_DOMAIN, new class_1792.class_1793()));

    private static class_2248 registerBlock(String name, class_2248 block) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("sacredplus", name), block);
    }

    /**
     * Only logs; calling it loads the class, which runs the registrations above.
     */
    public static void registerModBlocks() {
        SacredPlus.LOGGER.info("Registering Mod Blocks for sacredplus");
    }
}
