/*
 * Data-generation entry point that creates a single pack and adds the mod's model provider to it,
 * so that provider's output is written into that pack.
 */
package net.weltara.sacredplus;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.weltara.sacredplus.datagen.ModModelProvider;

public class SacredPlusDataGenerator implements DataGeneratorEntrypoint {
	@Override
	public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
		FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();

		pack.addProvider(ModModelProvider::new);
	}
}
