/*
 * Generates the mod's asset JSON during Fabric data generation: generateBlockStateModels writes
 * the domain block's state and model, and generateItemModels writes the item models, each through
 * the generator Fabric passes in. DatagenTest runs this and reads the written files back.
 */
package net.weltara.sacredplus.datagen;

import java.util.Optional;

import net.fabricmc.fabric.api.datagen.v1.FabricDataOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricModelProvider;
import net.weltara.sacredplus.block.ModBlocks;
import net.weltara.sacredplus.item.ModItems;
import net.minecraft.class_2960;
import net.minecraft.class_4910;
import net.minecraft.class_4915;
import net.minecraft.class_4942;
import net.minecraft.class_4943;

/**
 * Writes the domain block's cube-all block state and model, and one item model per item of
 * ModItems; the domain block's item keeps the default model parented to the block model. Tools
 * and staffs are held like tools; Neptune's Wrath is drawn by its builtin renderer.
 */
public class ModModelProvider extends FabricModelProvider {
    /**
     * Model template with the builtin/entity parent and no texture slots, so the item's JSON
     * carries only the parent. method_60656 puts the id in the minecraft namespace, which
     * DatagenTest expects as "minecraft:builtin/entity".
     */
    private static final class_4942 BUILTIN_ENTITY =
            new class_4942(Optional.of(class_2960.method_60656("builtin/entity")), Optional.empty());

    public ModModelProvider(FabricDataOutput output) {
        super(output);
    }

    @Override
    public void generateBlockStateModels(class_4910 blockStateModelGenerator) {
        // One call writes both files. The block state's single "" variant points at
        // sacredplus:block/neptunes_domain, and that model has the cube_all parent with its "all"
        // texture set to the same id, as DatagenTest checks.
        blockStateModelGenerator.method_25641(ModBlocks.NEPTUNES_DOMAIN);
    }

    @Override
    public void generateItemModels(class_4915 itemModelGenerator) {
        // These thirteen items share one template. With the five below and Neptune's Wrath that
        // makes 19 explicit models, and the domain block item's default model brings the total to
        // the 20 DatagenTest counts.
        itemModelGenerator.method_25733(ModItems.EXPONENTIAL_GEM, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.DOOM_SHARD, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.STAN_RELIC, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.MOLDY_CHEESE, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.SEA_PEARL, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.DARK_ROCK, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.CURSED_FLESH, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.CURSED_CHIME, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.PLAYER_HUNTER_COMPASS, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.DIVINE_NUMBER_ONE_HEADBAND, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.DIVINE_NUMBER_TWO_HEADBAND, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.THE_CHOSEN_ONE, class_4943.field_22938);
        itemModelGenerator.method_25733(ModItems.THE_CHALLENGER, class_4943.field_22938);

        // These five use field_22939, which DatagenTest checks gives rat_staff the
        // minecraft:item/handheld parent.
        itemModelGenerator.method_25733(ModItems.THORNVAYNE, class_4943.field_22939);
        itemModelGenerator.method_25733(ModItems.WORLD_SLAYER, class_4943.field_22939);
        itemModelGenerator.method_25733(ModItems.TEMPUS_PLUVIA, class_4943.field_22939);
        itemModelGenerator.method_25733(ModItems.RAT_STAFF, class_4943.field_22939);
        itemModelGenerator.method_25733(ModItems.NEPTUNES_TEMPEST, class_4943.field_22939);

        // Only Neptune's Wrath uses the builtin template, so its look comes from the renderer that
        // ClientTest fetches from BuiltinItemRendererRegistry.
        itemModelGenerator.method_25733(ModItems.NEPTUNES_WRATH, BUILTIN_ENTITY);
    }
}
