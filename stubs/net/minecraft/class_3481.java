// Stand-in for Minecraft 1.21.5's BlockTags: the bed tag (filled by class_2246).
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_16443 = new class_6862<>();

    private class_3481() {
    }
}
