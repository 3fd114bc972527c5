// Stand-in for Minecraft's PlaySoundS2CPacket (class_2767).
package net.minecraft;

public class class_2767 implements class_2596<Object> {
    private final class_6880<class_3414> sound;
    private final class_3419 category;
    private final double x, y, z;
    private final float volume, pitch;

    /**
     * The seed is ignored here. The game's packet stores it and has a getter for it.
     */
    public class_2767(class_6880<class_3414> sound, class_3419 category, double x, double y, double z,
                      float volume, float pitch, long seed) {
        this.sound = sound;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }

    public class_6880<class_3414> method_11894() { return sound; } // getSound
    public class_3419 method_11888() { return category; } // getCategory
}
