// Stand-in for Minecraft's DataFixTypes (class_4284).
package net.minecraft;

public enum class_4284 {
}
