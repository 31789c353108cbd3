// Stand-in for Minecraft 1.21.5's TrackedDataHandler: names the type of a tracked value.
package net.minecraft;

public record class_2941<T>(Class<T> type) {
}
