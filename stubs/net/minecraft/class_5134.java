// Stand-in for Minecraft 1.21.5's EntityAttributes: the attributes the mod sets, with their default values.
package net.minecraft;

public final class class_5134 {
    public static final class_6880<class_1320> field_23716 = new class_6880<>(new class_1320("max_health", 20.0));
    public static final class_6880<class_1320> field_23717 = new class_6880<>(new class_1320("follow_range", 32.0));
    public static final class_6880<class_1320> field_23719 = new class_6880<>(new class_1320("movement_speed", 0.7));
    public static final class_6880<class_1320> field_23721 = new class_6880<>(new class_1320("attack_damage", 2.0));

    private class_5134() {
    }
}
