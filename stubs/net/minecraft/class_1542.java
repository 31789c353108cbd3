// Stand-in for Minecraft 1.21.5's ItemEntity: a dropped stack lying in the world.
package net.minecraft;

public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.field_13322);

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        super(class_1299.field_6052, world);
        this.field_6011.method_12778(STACK, stack);
        method_5814(x, y, z);
    }

    public class_1799 method_6983() {
        return this.field_6011.method_12789(STACK);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(STACK, class_1799.field_8037);
    }

    /** A dropped stack is destroyed by any damage. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Minecraft instead takes the amount from five health before discarding.
        method_5650(class_5529.field_26998);
        return true;
    }
}
