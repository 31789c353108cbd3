// Stand-in for Minecraft 1.21.5's AbstractFurnaceBlockEntity: three slots, input (0), fuel (1) and output (2).
package net.minecraft;

public abstract class class_2609 extends class_2624 {
    protected class_2609(class_2338 pos, class_2680 state) {
        super(pos, state, 3);
    }
}
