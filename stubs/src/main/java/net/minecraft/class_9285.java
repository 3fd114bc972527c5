// Stand-in for Minecraft's AttributeModifiersComponent (class_9285), reduced to the main-hand attack damage and speed
// modifiers a weapon adds.
package net.minecraft;

public record class_9285(double attackDamage, double attackSpeed) {
}
