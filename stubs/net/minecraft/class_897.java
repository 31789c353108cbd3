// Stand-in for Minecraft 1.21.5's EntityRenderer: makes an entity's render state and gives its texture.
package net.minecraft;

public abstract class class_897<T extends class_1297, S> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract S method_55269();

    public abstract class_2960 method_4163(S state);
}
