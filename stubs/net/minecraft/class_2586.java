// Stand-in for Minecraft 1.21.5's BlockEntity: the extra data of a block at a position.
package net.minecraft;

public abstract class class_2586 {
    protected final class_2338 pos;
    private boolean dirty;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.pos = pos;
    }

    /** Marks the block entity as changed since it was last saved. */
    public void method_5431() {
        // Only sets a flag; Minecraft also notifies the world.
        this.dirty = true;
    }
}
