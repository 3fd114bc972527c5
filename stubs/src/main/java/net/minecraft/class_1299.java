// Stand-in for Minecraft's EntityType (class_1299): an id and a factory.
package net.minecraft;

import java.util.function.BiFunction;

public class class_1299<T extends class_1297> implements class_5575<class_1297, T> {
    public static final class_1299<class_3222> field_6097 = new class_1299<>("player", "Player", null);
    public static final class_1299<class_1542> field_6052 = new class_1299<>("item", "Item", class_1542::new);
    public static final class_1299<class_1533> field_6043 = new class_1299<>("item_frame", "Item Frame", class_1533::new);
    public static final class_1299<class_5915> field_28401 = new class_1299<>("glow_item_frame", "Glow Item Frame", class_5915::new);
    public static final class_1299<class_1614> field_6125 = new class_1299<>("silverfish", "Silverfish", class_1614::new);
    public static final class_1299<class_7260> field_38095 = new class_1299<>("warden", "Warden", class_7260::new);
    public static final class_1299<class_1493> field_6055 = new class_1299<>("wolf", "Wolf", class_1493::new);

    private final class_2960 id;
    private final String name;
    private final BiFunction<class_1299<T>, class_1937, T> factory;

    private class_1299(String path, String name, BiFunction<class_1299<T>, class_1937, T> factory) {
        this.id = class_2960.method_60656(path);
        this.name = name;
        this.factory = factory;
    }

    public static class_2960 method_5890(class_1299<?> type) { return type.id; } // getId
    /**
     * The player type's null factory makes this throw NullPointerException; Minecraft's player
     * type creates null instead.
     */
    public T method_5883(class_1937 world) { return factory.apply(this, world); } // create
    public String name() { return name; }

    @Override
    @SuppressWarnings("unchecked")
    public T method_31796(class_1297 entity) { return entity.method_5864() == this ? (T) entity : null; } // downcast
}
