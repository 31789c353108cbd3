// Stand-in for Minecraft 1.21.5's ArmorMaterial.
package net.minecraft;

public record class_1741(String name) {
}
