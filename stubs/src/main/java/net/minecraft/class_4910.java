// Stand-in for Minecraft's BlockStateModelGenerator (class_4910).
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Map;
import java.util.Optional;

/** Puts block states and models into the files (path under the output folder to JSON) it is given. */
public class class_4910 {
    private static final class_4942 CUBE_ALL = new class_4942(Optional.of(class_2960.method_60655("minecraft", "block/cube_all")), Optional.empty(), class_4945.method_27043("all"));

    private final Map<String, JsonObject> files;

    public class_4910(Map<String, JsonObject> files) {
        this.files = files;
    }

    /**
     * registerSimpleCubeAll: one block state variant using the block model, a cube_all model
     * textured with <namespace>:block/<path>, and (unless one is registered) the block's item model
     * parented to the block model.
     */
    public void method_25641(class_2248 block) {
        class_2960 id = class_7923.field_41175.method_10221(block);
        class_2960 model = class_2960.method_60655(id.method_12836(), "block/" + id.method_12832());
        JsonObject variant = new JsonObject();
        variant.addProperty("model", class_4942.name(model));
        JsonObject variants = new JsonObject();
        variants.add("", variant);
        JsonObject state = new JsonObject();
        state.add("variants", variants);
        files.put(class_4942.file(id, "blockstates"), state);
        files.put(class_4942.file(model, "models"), CUBE_ALL.json(model));
        files.putIfAbsent(class_4942.file(id, "models/item"), new class_4942(Optional.of(model), Optional.empty()).json(null));
    }
}
