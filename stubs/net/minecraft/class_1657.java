// Stand-in for Minecraft 1.21.5's PlayerEntity: a named player with a 36-slot inventory whose first slot is
// the hand, a creative flag, and chat messages printed one a line on standard output.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    private final String name;
    private final boolean creative;

    protected class_1657(class_1937 world, String name, boolean creative) {
        super(class_1299.field_6097, world);
        this.name = name;
        this.creative = creative;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        // Ignores hand; Minecraft returns the offhand stack for the offhand.
        return inventory.method_5438(0);
    }

    public boolean method_68878() {
        return creative;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.getString());
    }
}
