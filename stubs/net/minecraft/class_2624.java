// Stand-in for Minecraft 1.21.5's LockableContainerBlockEntity: a block entity with a fixed number of slots.
package net.minecraft;

import java.util.Arrays;

public abstract class class_2624 extends class_2586 implements class_1263 {
    private final class_1799[] stacks;

    protected class_2624(class_2338 pos, class_2680 state, int size) {
        super(pos, state);
        this.stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.field_8037);
    }

    @Override
    public int method_5439() {
        return stacks.length;
    }

    @Override
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        // No count cap here; Minecraft caps the count at the slot maximum.
        stacks[slot] = stack;
        method_5431();
    }
}
