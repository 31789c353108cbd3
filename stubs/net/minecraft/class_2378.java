// Stand-in for Minecraft 1.21.5's Registry: entries stored by their key's id, in registration order.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T entry) {
        // A repeated id overwrites here; Minecraft throws instead.
        registry.entries.put(key.method_29177(), entry);
        return entry;
    }

    /** The id an entry was registered under, or null (Registry.getId). */
    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) {
                return e.getKey();
            }
        }
        return null;
    }
}
