// Stand-in for Minecraft 1.21.5's WanderAroundFarGoal.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(class_1314 mob, double speed) {
        super(mob);
    }
}
