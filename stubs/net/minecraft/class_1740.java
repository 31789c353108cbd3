// Stand-in for Minecraft 1.21.5's ArmorMaterials.
package net.minecraft;

public final class class_1740 {
    public static final class_1741 field_21977 = new class_1741("netherite");

    private class_1740() {
    }
}
