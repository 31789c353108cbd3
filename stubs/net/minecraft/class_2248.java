// Stand-in for Minecraft 1.21.5's Block: hardness, solidity, replaceability, the default state and the block
// entity that the block carries, if any.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiFunction;

public class class_2248 {
    final String name;
    final float hardness;
    final boolean solid;
    final boolean replaceable;
    final BiFunction<class_2338, class_2680, class_2586> blockEntity;
    private final class_2680 defaultState;

    class_2248(String name, float hardness, boolean solid, boolean replaceable,
               BiFunction<class_2338, class_2680, class_2586> blockEntity, class_2769<?>... properties) {
        this.name = name;
        this.hardness = hardness;
        this.solid = solid;
        this.replaceable = replaceable;
        this.blockEntity = blockEntity;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> property : properties) {
            values.put(property, property.values.get(0));
        }
        this.defaultState = new class_2680(this, values);
    }

    public class_2680 method_9564() {
        return defaultState;
    }

    @Override
    public String toString() {
        // Gives the bare id, unlike Minecraft, which wraps it as Block{...}.
        return "minecraft:" + name;
    }
}
