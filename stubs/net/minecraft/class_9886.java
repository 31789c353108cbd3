// Stand-in for Minecraft 1.21.5's ToolMaterial.
package net.minecraft;

public record class_9886(String name) {
    public static final class_9886 field_52590 = new class_9886("netherite");
}
