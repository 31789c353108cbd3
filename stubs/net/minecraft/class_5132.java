// Stand-in for Minecraft 1.21.5's DefaultAttributeContainer and its builder; DEFAULTS stands in for
// DefaultAttributeRegistry, the base attributes of each living entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5132 {
    public static final Map<class_1299<?>, class_5132> DEFAULTS = new HashMap<>();
    private final Map<class_6880<class_1320>, Double> base;

    private class_5132(Map<class_6880<class_1320>, Double> base) {
        this.base = base;
    }

    public double method_26864(class_6880<class_1320> attribute) {
        // A missing attribute gives its default here; Minecraft throws instead.
        return base.getOrDefault(attribute, attribute.value().fallback());
    }

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> base = new HashMap<>();

        public class_5133 method_26868(class_6880<class_1320> attribute, double value) {
            base.put(attribute, value);
            return this;
        }

        public class_5132 method_26866() {
            return new class_5132(new HashMap<>(base));
        }
    }
}
