// Stand-in for Minecraft 1.21.5's ServerPlayerEntity: a player on the server world.
package net.minecraft;

public class class_3222 extends class_1657 {
    public class_3222(class_3218 world, String name, boolean creative) {
        super(world, name, creative);
    }
}
