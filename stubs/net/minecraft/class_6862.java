// Stand-in for Minecraft 1.21.5's TagKey: here a tag holds its members itself.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public final class class_6862<T> {
    final Set<T> members = new HashSet<>();
}
