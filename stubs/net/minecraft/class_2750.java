// Stand-in for Minecraft 1.21.5's DoorHinge.
package net.minecraft;

public enum class_2750 {
    field_12588, // LEFT
    field_12586  // RIGHT
}
