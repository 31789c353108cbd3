// Stand-in for Minecraft 1.21.5's ZombieEntity: a hostile mob whose goals are set by method_7208.
package net.minecraft;

public class class_1642 extends class_1314 implements class_1569 {
    public class_1642(class_1299<? extends class_1642> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    protected void method_5959() {
        this.field_6201.method_6277(8, new class_1361(this, class_1657.class, 8.0F));
        this.field_6201.method_6277(8, new class_1376(this));
        method_7208();
    }

    /**
     * Adds only a melee attack and wandering goal, unlike Minecraft's zombie, which also adds
     * target goals, so nothing here makes it pick a target.
     */
    protected void method_7208() {
        this.field_6201.method_6277(2, new class_1366(this, 1.0D, false));
        this.field_6201.method_6277(7, new class_1394(this, 1.0D));
    }

    public static class_5132.class_5133 method_26940() {
        return new class_5132.class_5133()
                .method_26868(class_5134.field_23717, 35.0D)
                .method_26868(class_5134.field_23719, 0.23D)
                .method_26868(class_5134.field_23721, 3.0D);
    }
}
