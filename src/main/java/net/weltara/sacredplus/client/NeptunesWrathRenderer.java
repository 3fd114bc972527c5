/*
 * Draws the item through Fabric's built-in item renderer hook, using one model object that is
 * built on the first render and then reused for every later call. Each render applies a (1, -1,
 * -1) transform between method_22903 and method_22909, then draws with the stack's method_7958
 * flag passed to the vertex-consumer lookup.
 */
package net.weltara.sacredplus.client;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRenderer;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_613;
import net.minecraft.class_918;

public class NeptunesWrathRenderer implements BuiltinItemRenderer {

    private class_613 model;

    public NeptunesWrathRenderer() {}

    @Override
    public void render(class_1799 stack, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {

        // Created on first render and kept in the field, so later calls skip the
        // class_310.method_1551() lookup.
        if (model == null)
            model = new class_613(class_310.method_1551().method_31974().method_32072(class_5602.field_27668));

        matrices.method_22903();
        matrices.method_22905(1.0F, -1.0F, -1.0F);

        class_4588 vertexConsumer = class_918.method_29711(vertexConsumers, model.method_23500(class_613.field_3592), false, stack.method_7958());

        model.method_60879(matrices, vertexConsumer, light, overlay);

        matrices.method_22909();
    }
}
