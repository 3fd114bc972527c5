// Stand-in for Minecraft's ItemModelGenerator (class_4915).
package net.minecraft;

import com.google.gson.JsonObject;
import java.util.Map;

/** Puts item models into the files (path under the output folder to JSON) it is given. */
public class class_4915 {
    private final Map<String, JsonObject> files;

    public class_4915(Map<String, JsonObject> files) {
        this.files = files;
    }

    /** register: the item's model with that parent, textured with <namespace>:item/<path>. */
    public void method_25733(class_1792 item, class_4942 model) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        class_2960 texture = class_2960.method_60655(id.method_12836(), "item/" + id.method_12832());
        files.put(class_4942.file(id, "models/item"), model.json(texture));
    }
}
