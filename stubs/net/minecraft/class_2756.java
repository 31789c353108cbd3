// Stand-in for Minecraft 1.21.5's DoubleBlockHalf.
package net.minecraft;

public enum class_2756 {
    field_12609, // UPPER
    field_12607  // LOWER
}
