// Stand-in for Minecraft 1.21.5's PlayerInventory: 36 main slots.
package net.minecraft;

import java.util.Arrays;

public class class_1661 implements class_1263 {
    private final class_1799[] main = new class_1799[36];
    private int changeCount;

    public class_1661() {
        Arrays.fill(main, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        // Counts 36 slots, while Minecraft's player inventory also counts armor and offhand,
        // giving 41.
        return main.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return main[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        main[slot] = stack;
        method_5431();
    }

    @Override
    public void method_5431() {
        changeCount++;
    }
}
