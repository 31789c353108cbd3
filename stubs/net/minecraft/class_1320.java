// Stand-in for Minecraft 1.21.5's EntityAttribute: an attribute with the value it has when none is set.
package net.minecraft;

public record class_1320(String name, double fallback) {
}
