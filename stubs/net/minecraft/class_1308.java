// Stand-in for Minecraft 1.21.5's MobEntity: goal selectors, navigation, target, persistence; its tick wakes
// it if its bed is gone, then is the navigation step, then method_5958.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408(this);
    private class_1309 target;
    private boolean persistent;

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Goal selectors never run here, unlike Minecraft, where they run before navigation.
     */
    public void method_5773() {
        wakeUpOutOfBed();
        navigation.method_6360();
        method_5958((class_3218) method_37908());
    }

    /** A plain mob has no per-tick logic of its own; subclasses add theirs. */
    protected void method_5958(class_3218 world) {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public class_1309 method_5968() {
        return target;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public void method_5971() {
        this.persistent = true;
    }

    public boolean method_17326() {
        return persistent;
    }

    public void method_5652(class_2487 nbt) {
        nbt.method_10556("PersistenceRequired", persistent);
    }

    public void method_5749(class_2487 nbt) {
        this.persistent = nbt.method_10577("PersistenceRequired").orElse(false);
    }
}
