// Stand-in for Minecraft's Entity (class_1297): position, rotation, velocity, name, glowing, age; no physics.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1299<?> type;
    private final class_1937 world;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yaw, pitch;
    private class_243 velocity = class_243.field_1353;
    private class_2561 customName;
    /**
     * onGround starts true here, whereas a freshly made Minecraft entity starts with it false.
     */
    private boolean customNameVisible, glowing, invulnerable, removed, sneaking, onGround = true;
    public int field_6012; // age
    public int field_6008; // timeUntilRegen
    public boolean field_6037; // velocityModified
    public float field_6017; // fallDistance

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * Only advances age here; Minecraft's tick also runs base checks such as water and fire state.
     */
    public void method_5773() { field_6012++; } // tick

    public boolean method_5643(class_1282 source, float amount) { return false; } // damage

    public class_1937 method_37908() { return world; } // getWorld
    public MinecraftServer method_5682() { return world.method_8503(); } // getServer
    public class_1299<?> method_5864() { return type; } // getType
    public UUID method_5667() { return uuid; } // getUuid
    public class_8109 method_48923() { return world.method_48963(); } // getDamageSources

    public double method_23317() { return x; } // getX
    public double method_23318() { return y; } // getY
    public double method_23321() { return z; } // getZ
    public class_243 method_19538() { return new class_243(x, y, z); } // getPos
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); } // getBlockPos
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; } // setPosition
    public void method_5859(double x, double y, double z) { method_5814(x, y, z); } // requestTeleport
    public void method_5808(double x, double y, double z, float yaw, float pitch) { // refreshPositionAndAngles
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }
    public float method_36454() { return yaw; } // getYaw
    public float method_36455() { return pitch; } // getPitch
    public void method_36456(float yaw) { this.yaw = yaw; } // setYaw
    public void method_36457(float pitch) { this.pitch = pitch; } // setPitch
    public void method_18799(class_243 velocity) { this.velocity = velocity; } // setVelocity
    /**
     * Every entity gets the same 0.6 by 1.8 box here; Minecraft sizes it from the entity type's
     * dimensions.
     */
    public class_238 method_5829() { return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3); } // getBoundingBox
    public double method_5649(double x, double y, double z) { // squaredDistanceTo
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }
    public double method_5858(class_1297 other) { return method_5649(other.x, other.y, other.z); } // squaredDistanceTo

    public class_2561 method_5477() { // getName
        // Falls back to literal text of the type's name; Minecraft uses the type's translatable
        // name.
        return customName != null ? customName : class_2561.method_43470(type.name());
    }
    public class_2561 method_5797() { return customName; } // getCustomName
    public void method_5665(class_2561 name) { customName = name; } // setCustomName
    public void method_5880(boolean visible) { customNameVisible = visible; } // setCustomNameVisible
    public boolean method_5851() { return glowing; } // isGlowing
    public void method_5834(boolean glowing) { this.glowing = glowing; } // setGlowing
    public boolean method_5655() { return invulnerable; } // isInvulnerable
    public void method_5684(boolean invulnerable) { this.invulnerable = invulnerable; } // setInvulnerable
    public boolean method_5715() { return sneaking; } // isSneaking
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; } // setSneaking
    public boolean method_24828() { return onGround; } // isOnGround
    public void method_24830(boolean onGround) { this.onGround = onGround; } // setOnGround

    public boolean method_5869() { return world.method_22351(method_24515().method_10084()); } // isSubmergedInWater
    public boolean method_5721() { // isTouchingWaterOrRain
        return world.method_22351(method_24515()) || world.method_8419();
    }

    public void method_31472() { removed = true; } // discard
    public boolean method_31481() { return removed; } // isRemoved
}
