// Stand-in for Minecraft 1.21.5's ActionResult: the outcome of using an item.
package net.minecraft;

public interface class_1269 {
    class_9860 field_5812 = new class_9860();
    class_9861 field_5811 = new class_9861();

    final class class_9860 implements class_1269 {
    }

    final class class_9861 implements class_1269 {
    }
}
