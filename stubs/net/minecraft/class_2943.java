// Stand-in for Minecraft 1.21.5's TrackedDataHandlerRegistry: the handlers the mod and the stand-ins use.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<String> field_13326 = new class_2941<>(String.class);
    public static final class_2941<Float> field_13320 = new class_2941<>(Float.class);
    public static final class_2941<class_1799> field_13322 = new class_2941<>(class_1799.class);

    private class_2943() {
    }
}
