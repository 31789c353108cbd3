// Stand-in for Minecraft 1.21.5's BedPart.
package net.minecraft;

public enum class_2742 {
    field_12560, // HEAD
    field_12557  // FOOT
}
