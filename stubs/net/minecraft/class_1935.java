// Stand-in for Minecraft 1.21.5's ItemConvertible: anything that names an item.
package net.minecraft;

public interface class_1935 {
    class_1792 method_8389();
}
