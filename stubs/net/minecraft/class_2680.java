// Stand-in for Minecraft 1.21.5's BlockState: a block plus its property values.
package net.minecraft;

import java.util.Map;

public class class_2680 extends class_2688<class_2248, class_2680> {
    class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
        super(block, values);
    }

    @Override
    protected class_2680 withValues(Map<class_2769<?>, Comparable<?>> values) {
        return new class_2680(owner, values);
    }

    public class_2248 method_26204() {
        return owner;
    }

    public boolean method_27852(class_2248 block) {
        return owner == block;
    }

    public boolean method_26164(class_6862<class_2248> tag) {
        return tag.members.contains(owner);
    }

    public boolean method_26215() {
        return owner == class_2246.field_10124;
    }

    public boolean method_45474() {
        return owner.replaceable;
    }

    public float method_26214(class_1922 world, class_2338 pos) {
        return owner.hardness;
    }

    /**
     * World and position are ignored; Minecraft tests a per-block predicate that may use them.
     */
    public boolean method_26212(class_1922 world, class_2338 pos) {
        return owner.solid;
    }
}
