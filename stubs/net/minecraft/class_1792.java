// Stand-in for Minecraft 1.21.5's Item and Item.Settings (max count, registry key, sword and armor settings).
package net.minecraft;

import java.util.function.Consumer;

public class class_1792 implements class_1935 {
    public final class_1793 settings;

    public class_1792(class_1793 settings) {
        this.settings = settings;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** A plain item does nothing when used. */
    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** Stacks carry no enchantments here, so a plain item never glints. */
    public boolean method_7886(class_1799 stack) {
        return false;
    }

    /** A plain item adds no tooltip lines of its own. */
    public void method_67187(class_1799 stack, class_9635 context, class_10712 displayComponent,
                             Consumer<class_2561> textConsumer, class_1836 type) {
    }

    public static class class_1793 {
        public int maxCount = 64;
        public class_5321<class_1792> registryKey;
        public class_9886 toolMaterial;
        public float attackDamage;
        public float attackSpeed;
        public class_1741 armorMaterial;
        public class_8051 equipmentType;

        public class_1793 method_7889(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public class_1793 method_63686(class_5321<class_1792> key) {
            this.registryKey = key;
            return this;
        }

        public class_1793 method_66333(class_9886 material, float attackDamage, float attackSpeed) {
            this.toolMaterial = material;
            this.attackDamage = attackDamage;
            this.attackSpeed = attackSpeed;
            // Only a stack size of 1 is set; Minecraft also sets durability and attribute
            // modifiers.
            return method_7889(1);
        }

        public class_1793 method_66332(class_1741 material, class_8051 type) {
            this.armorMaterial = material;
            // Only a stack size of 1 is set; Minecraft also sets durability, attribute modifiers
            // and the equippable slot.
            this.equipmentType = type;
            return method_7889(1);
        }
    }

    public interface class_9635 {
        class_9635 field_51353 = new class_9635() {
        };
    }
}
