// Stand-in for Minecraft's PlaySoundFromEntityS2CPacket (class_2765).
package net.minecraft;

public class class_2765 implements class_2596<Object> {
}
