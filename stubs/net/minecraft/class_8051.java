// Stand-in for Minecraft 1.21.5's EquipmentType: the armor pieces.
package net.minecraft;

public enum class_8051 {
    field_41934, // HELMET
    field_41935, // CHESTPLATE
    field_41936, // LEGGINGS
    field_41937  // BOOTS
}
