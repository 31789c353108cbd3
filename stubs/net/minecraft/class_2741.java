// Stand-in for Minecraft 1.21.5's Properties: the block state properties the mod sets.
package net.minecraft;

import java.util.List;

public final class class_2741 {
    public static final class_2754<class_2350> field_12481 = new class_2754<>("facing",
            List.of(class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034));
    public static final class_2754<class_2350> field_12525 = new class_2754<>("facing", List.of(class_2350.values()));
    /**
     * This and field_12533 reverse their enums' declared order; Minecraft's enum properties keep
     * declared order.
     */
    public static final class_2754<class_2742> field_12483 = new class_2754<>("part", List.of(class_2742.field_12557, class_2742.field_12560));
    public static final class_2754<class_2750> field_12520 = new class_2754<>("hinge", List.of(class_2750.values()));
    public static final class_2754<class_2756> field_12533 = new class_2754<>("half", List.of(class_2756.field_12607, class_2756.field_12609));
    public static final class_2746 field_12489 = new class_2746("north");
    public static final class_2746 field_12487 = new class_2746("east");
    public static final class_2746 field_12540 = new class_2746("south");
    public static final class_2746 field_12527 = new class_2746("west");

    private class_2741() {
    }
}
