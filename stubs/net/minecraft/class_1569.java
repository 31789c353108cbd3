// Stand-in for Minecraft 1.21.5's Monster: marks hostile mobs.
package net.minecraft;

public interface class_1569 {
}
