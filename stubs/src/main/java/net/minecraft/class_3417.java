// Stand-in for Minecraft's SoundEvents (class_3417).
package net.minecraft;

/** The sounds the mod names, registered under minecraft: ids. */
public class class_3417 {
    public static final class_3414 field_14891 = register("block.conduit.activate");
    public static final class_3414 field_14879 = register("entity.evoker.prepare_summon");
    public static final class_3414 field_38067 = register("entity.warden.emerge");
    public static final class_3414 field_38070 = register("entity.warden.roar");
    public static final class_3414 field_15117 = register("entity.wolf.howl");
    public static final class_3414 field_15203 = register("entity.enderman.teleport");
    public static final class_3414 field_14703 = register("block.beacon.activate");
    public static final class_3414 field_19344 = register("block.beacon.deactivate");
    public static final class_3414 field_14627 = register("entity.experience_orb.pickup");
    public static final class_3414 field_15008 = register("entity.villager.no");
    public static final class_3414 field_14865 = register("entity.lightning_bolt.thunder");
    public static final class_6880.class_6883<class_3414> field_14896 = registerReference("item.trident.thunder");
    public static final class_6880.class_6883<class_3414> field_21866 = registerReference("item.armor.equip_netherite");

    private static class_3414 register(String id) { return registerReference(id).comp_349(); }

    private static class_6880.class_6883<class_3414> registerReference(String id) {
        class_2960 identifier = class_2960.method_60656(id);
        return class_2378.method_47985(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
    }
}
