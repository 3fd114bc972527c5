/*
 * Runs data generation into a temporary folder, then reads the written JSON back to check the
 * domain block's state and model and the item model parents.
 */
package net.weltara.sacredplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.Start;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DatagenTest {
    @TempDir Path dir;

    /**
     * Paths are relative to assets/sacredplus under the output folder, with .json appended, so
     * "models/item/rat_staff" reads that item's model file.
     */
    private JsonObject json(String file) throws Exception {
        return JsonParser.parseString(Files.readString(dir.resolve("assets/sacredplus/" + file + ".json"))).getAsJsonObject();
    }

    private String parent(String item) throws Exception {
        return json("models/item/" + item).get("parent").getAsString();
    }

    @Test
    void datagenWritesDomainBlockAndItemModels() throws Exception {
        Start.main(new String[] {"datagen", dir.toString()});
        String model = "sacredplus:block/neptunes_domain";
        assertEquals(model, json("blockstates/neptunes_domain").getAsJsonObject("variants").getAsJsonObject("")
                .get("model").getAsString());
        JsonObject block = json("models/block/neptunes_domain");
        assertEquals("minecraft:block/cube_all", block.get("parent").getAsString());
        assertEquals(model, block.getAsJsonObject("textures").get("all").getAsString());
        int items = 0;
        // A sacredplus item with no model file makes Files.readString throw, so the loop fails
        // instead of skipping that item. The expected 20 is the 19 items listed in
        // ModModelProvider plus the domain block item.
        for (class_1792 item : class_7923.field_41178) {
            class_2960 id = class_7923.field_41178.method_10221(item);
            if (id.method_12836().equals("sacredplus") && parent(id.method_12832()) != null) items++;
        }
        assertEquals(20, items);
        assertEquals("minecraft:builtin/entity", parent("neptunes_wrath"));
        assertEquals("minecraft:item/handheld", parent("rat_staff"));
        // The block item's default model is parented straight to the block model.
        assertEquals(model, parent("neptunes_domain"));
    }
}
