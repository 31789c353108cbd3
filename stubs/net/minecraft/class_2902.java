// Stand-in for Minecraft 1.21.5's Heightmap. With no leaves or plants in this world, both types give the
// first air above the highest non-air block.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13202, // WORLD_SURFACE
        field_13203  // MOTION_BLOCKING_NO_LEAVES
    }
}
