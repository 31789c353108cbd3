// Stand-in for Minecraft 1.21.5's Formatting: the text colours the mod names.
package net.minecraft;

public enum class_124 {
    field_1054, // YELLOW
    field_1063, // DARK_GRAY
    field_1075, // AQUA
    field_1080  // GRAY
}
