// Stand-in for Minecraft 1.21.5's Goal: one of a mob's goals. Goals are held by the selectors and do not act here.
package net.minecraft;

public abstract class class_1352 {
    protected final class_1308 mob;

    protected class_1352(class_1308 mob) {
        this.mob = mob;
    }
}
