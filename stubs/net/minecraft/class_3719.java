// Stand-in for Minecraft 1.21.5's BarrelBlockEntity.
package net.minecraft;

public class class_3719 extends class_2624 {
    public class_3719(class_2338 pos, class_2680 state) {
        super(pos, state, 27);
    }
}
