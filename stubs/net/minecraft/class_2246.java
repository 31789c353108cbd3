// Stand-in for Minecraft 1.21.5's Blocks: the blocks the mod and the start's scene use.
package net.minecraft;

import java.util.function.BiFunction;

public final class class_2246 {
    /**
     * Doors carry three properties here, while Minecraft's doors have five: facing, half, hinge,
     * open and powered.
     */
    private static final class_2769<?>[] DOOR = {class_2741.field_12481, class_2741.field_12520, class_2741.field_12533};
    private static final class_2769<?>[] PANE = {class_2741.field_12489, class_2741.field_12487, class_2741.field_12540, class_2741.field_12527};

    public static final class_2248 field_10124 = new class_2248("air", 0.0F, false, true, null);
    public static final class_2248 field_10382 = new class_2248("water", 0.0F, false, true, null);
    public static final class_2248 field_10340 = solid("stone", 1.5F);
    public static final class_2248 field_9978 = solid("smooth_quartz", 2.0F);
    public static final class_2248 field_9980 = solid("crafting_table", 2.5F);
    public static final class_2248 field_10006 = solid("prismarine_bricks", 1.5F);
    public static final class_2248 field_10107 = solid("white_concrete", 1.8F);
    public static final class_2248 field_10458 = solid("black_concrete", 1.8F);
    public static final class_2248 field_10148 = solid("birch_planks", 2.0F);
    public static final class_2248 field_10161 = solid("oak_planks", 2.0F);
    public static final class_2248 field_10250 = solid("stripped_oak_wood", 2.0F);
    public static final class_2248 field_10431 = solid("oak_log", 2.0F);
    public static final class_2248 field_10511 = solid("birch_log", 2.0F);
    public static final class_2248 field_10519 = solid("stripped_oak_log", 2.0F);
    public static final class_2248 field_10504 = solid("bookshelf", 1.5F);
    public static final class_2248 field_10119 = shaped("oak_slab", 2.0F);
    public static final class_2248 field_10601 = shaped("smooth_quartz_slab", 2.0F);
    public static final class_2248 field_16541 = shaped("lantern", 3.5F);
    /**
     * Stairs carry one property here, while Minecraft's stairs have four: facing, half, shape and
     * waterlogged.
     */
    public static final class_2248 field_10451 = shaped("quartz_stairs", 0.8F, class_2741.field_12481);
    public static final class_2248 field_10563 = shaped("oak_stairs", 2.0F, class_2741.field_12481);
    public static final class_2248 field_10129 = shaped("light_gray_stained_glass_pane", 0.3F, PANE);
    public static final class_2248 field_10285 = shaped("glass_pane", 0.3F, PANE);
    public static final class_2248 field_10149 = shaped("oak_door", 3.0F, DOOR);
    public static final class_2248 field_10403 = shaped("dark_oak_door", 3.0F, DOOR);
    public static final class_2248 field_10120 = shaped("white_bed", 0.2F, class_2741.field_12481, class_2741.field_12483);
    public static final class_2248 field_10034 = new class_2248("chest", 2.5F, false, false, class_2595::new, class_2741.field_12481);
    /**
     * Every block made through this helper gets hardness 3.5, so the barrel gets 3.5 although
     * Minecraft gives it 2.5; furnace, smoker and blast furnace match Minecraft.
     */
    public static final class_2248 field_16328 = withEntity("barrel", class_3719::new, class_2741.field_12525);
    public static final class_2248 field_10181 = withEntity("furnace", class_3866::new, class_2741.field_12481);
    public static final class_2248 field_16334 = withEntity("smoker", class_3720::new, class_2741.field_12481);
    public static final class_2248 field_16333 = withEntity("blast_furnace", class_3723::new, class_2741.field_12481);

    static {
        class_3481.field_16443.members.add(field_10120);
    }

    private class_2246() {
    }

    private static class_2248 solid(String name, float hardness) {
        return new class_2248(name, hardness, true, false, null);
    }

    private static class_2248 shaped(String name, float hardness, class_2769<?>... properties) {
        return new class_2248(name, hardness, false, false, null, properties);
    }

    private static class_2248 withEntity(String name, BiFunction<class_2338, class_2680, class_2586> blockEntity,
                                         class_2769<?> facing) {
        return new class_2248(name, 3.5F, true, false, blockEntity, facing);
    }
}
