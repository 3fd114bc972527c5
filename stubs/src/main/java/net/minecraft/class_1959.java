// Stand-in for Minecraft's Biome (class_1959); the world keeps biomes by key.
package net.minecraft;

public class class_1959 {
}
