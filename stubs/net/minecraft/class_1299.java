// Stand-in for Minecraft 1.21.5's EntityType: how an entity of the type is made, and its size.
package net.minecraft;

public final class class_1299<T extends class_1297> {
    public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1642::new, class_1311.field_6302,
            class_4048.method_18385(0.6F, 1.95F), "zombie");
    public static final class_1299<class_1429> field_6085 = new class_1299<>((type, world) -> new class_1429(type, world) {
    }, class_1311.field_6294, class_4048.method_18385(0.9F, 1.4F), "cow");
    /**
     * This type has no factory, so method_5883 on it throws, unlike Minecraft, which makes an item
     * entity.
     */
    public static final class_1299<class_1542> field_6052 = new class_1299<>(null, class_1311.field_17715,
            class_4048.method_18385(0.25F, 0.25F), "item");
    public static final class_1299<class_1657> field_6097 = new class_1299<>(null, class_1311.field_17715,
            class_4048.method_18385(0.6F, 1.8F), "player");

    private final class_4049<T> factory;
    private final class_1311 spawnGroup;
    final class_4048 dimensions;
    final String name;

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, String name) {
        this.factory = factory;
        this.spawnGroup = spawnGroup;
        this.dimensions = dimensions;
        this.name = name;
    }

    /** Makes a new entity of this type, as the game does when it spawns or loads one. */
    public T method_5883(class_1937 world) {
        return factory.create(this, world);
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
