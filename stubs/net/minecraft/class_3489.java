// Stand-in for Minecraft 1.21.5's ItemTags: the bed tag (filled by class_1802).
package net.minecraft;

public final class class_3489 {
    public static final class_6862<class_1792> field_16444 = new class_6862<>();

    private class_3489() {
    }
}
