// Stand-in for Minecraft's Model (class_4942).
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Optional;

/** A model JSON's parent and the texture keys it fills in. */
public class class_4942 {
    private final Optional<class_2960> field_22901; // parent
    private final class_4945[] field_22902; // requiredTextures

    /** The variant (a model id suffix for block models) is not used by what is generated here. */
    public class_4942(Optional<class_2960> parent, Optional<String> variant, class_4945... requiredTextures) {
        this.field_22901 = parent;
        this.field_22902 = requiredTextures;
    }

    /** The JSON of a model from this one, every texture key pointing at the given texture. */
    JsonObject json(class_2960 texture) {
        JsonObject json = new JsonObject();
        field_22901.ifPresent(parent -> json.addProperty("parent", name(parent)));
        if (field_22902.length > 0) {
            JsonObject textures = new JsonObject();
            for (class_4945 key : field_22902) textures.addProperty(key.method_25912(), name(texture));
            json.add("textures", textures);
        }
        return json;
    }

    static String name(class_2960 id) {
        return id.method_12836() + ":" + id.method_12832();
    }

    /** Where the JSON of the identified thing goes: assets/<namespace>/<folder>/<path>.json. */
    static String file(class_2960 id, String folder) {
        return "assets/" + id.method_12836() + "/" + folder + "/" + id.method_12832() + ".json";
    }
}
