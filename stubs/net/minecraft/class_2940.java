// Stand-in for Minecraft 1.21.5's TrackedData: the id of one data tracker entry.
package net.minecraft;

public record class_2940<T>(int id, class_2941<T> handler) {
}
