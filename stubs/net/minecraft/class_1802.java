// Stand-in for Minecraft 1.21.5's Items: the items the mod and the start's scene use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = item("air", 64);
    public static final class_1792 field_8046 = item("beef", 64);
    public static final class_1792 field_8389 = item("porkchop", 64);
    public static final class_1792 field_8726 = item("chicken", 64);
    public static final class_1792 field_8748 = item("mutton", 64);
    public static final class_1792 field_8504 = item("rabbit", 64);
    public static final class_1792 field_8209 = item("salmon", 64);
    public static final class_1792 field_8429 = item("cod", 64);
    public static final class_1792 field_8176 = item("cooked_beef", 64);
    public static final class_1792 field_8261 = item("cooked_porkchop", 64);
    public static final class_1792 field_8544 = item("cooked_chicken", 64);
    public static final class_1792 field_8347 = item("cooked_mutton", 64);
    public static final class_1792 field_8752 = item("cooked_rabbit", 64);
    public static final class_1792 field_8509 = item("cooked_salmon", 64);
    public static final class_1792 field_8373 = item("cooked_cod", 64);
    public static final class_1792 field_8713 = item("coal", 64);
    public static final class_1792 field_33400 = item("raw_iron", 64);
    /**
     * The netherite axe and armor pieces are plain items here with no tool or armor settings,
     * unlike Minecraft, where they carry attack damage and armor values.
     */
    public static final class_1792 field_22025 = item("netherite_axe", 1);
    public static final class_1792 field_22027 = item("netherite_helmet", 1);
    public static final class_1792 field_22028 = item("netherite_chestplate", 1);
    public static final class_1792 field_22029 = item("netherite_leggings", 1);
    public static final class_1792 field_22030 = item("netherite_boots", 1);
    public static final class_1792 field_8583 = block(class_2246.field_10431);
    public static final class_1792 field_8170 = block(class_2246.field_10511);
    public static final class_1792 field_8118 = block(class_2246.field_10161);
    public static final class_1792 field_8691 = block(class_2246.field_10149);
    public static final class_1792 field_8258 = block(class_2246.field_10120);
    public static final class_1792 field_8465 = block(class_2246.field_9980);
    public static final class_1792 field_8106 = block(class_2246.field_10034);

    static {
        class_3489.field_16444.members.add(field_8258);
    }

    private class_1802() {
    }

    private static class_1792 item(String name, int maxCount) {
        return new class_1792(settings(name).method_7889(maxCount));
    }

    private static class_1792 block(class_2248 block) {
        return new class_1747(block, settings(block.name));
    }

    private static class_1792.class_1793 settings(String name) {
        return new class_1792.class_1793().method_63686(class_5321.method_29179(class_7924.field_41197, class_2960.method_60655("minecraft", name)));
    }
}
