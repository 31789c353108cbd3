// Stand-in for Minecraft 1.21.5's EntityModelLayers: the zombie layers.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27638 = layer("zombie", "main");
    public static final class_5601 field_27642 = layer("zombie", "inner_armor");
    public static final class_5601 field_27643 = layer("zombie", "outer_armor");
    public static final class_5601 field_53008 = layer("zombie_baby", "main");
    public static final class_5601 field_53009 = layer("zombie_baby", "inner_armor");
    public static final class_5601 field_53010 = layer("zombie_baby", "outer_armor");

    private class_5602() {
    }

    private static class_5601 layer(String id, String name) {
        return new class_5601(class_2960.method_60655("minecraft", id), name);
    }
}
