// Stand-in for Minecraft 1.21.5's World: a flat world (stone from the bottom at y -64 up to y 63, air above)
// with a sparse map of blocks set over it, block entities, entities, a time of day and a seeded random.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 implements class_1922 {
    private static final int BOTTOM_Y = -64;
    private static final int GROUND_Y = 63;
    public final boolean field_9236;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    final List<class_1297> entities = new ArrayList<>();
    private final class_5819 random;
    private int highestSetY = GROUND_Y;
    protected long timeOfDay;

    public class_1937(boolean isClient, long seed) {
        this.field_9236 = isClient;
        this.random = new class_5819(seed);
    }

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        return (y >= BOTTOM_Y && y <= GROUND_Y ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    /** Sets the block; a new block with a block entity gets a fresh one, and a replaced block loses its own. */
    public boolean method_8501(class_2338 pos, class_2680 state) {
        // Always returns true, unlike Minecraft, which returns false when the state is unchanged
        // or the position lies outside the world.
        class_2338 key = pos.method_10062();
        class_2248 previous = method_8320(key).method_26204();
        blocks.put(key, state);
        highestSetY = Math.max(highestSetY, key.method_10264());
        if (previous != state.method_26204()) {
            blockEntities.remove(key);
            if (state.method_26204().blockEntity != null) {
                blockEntities.put(key, state.method_26204().blockEntity.apply(key, state));
            }
        }
        return true;
    }

    public boolean method_22347(class_2338 pos) {
        return method_8320(pos).method_26215();
    }

    public int method_31607() {
        return BOTTOM_Y;
    }

    /**
     * The heightmap type is ignored: the result sits just above the highest non-air block, so
     * water counts too, unlike Minecraft, where each type picks which blocks count.
     */
    public int method_8624(class_2902.class_2903 type, int x, int z) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int y = highestSetY; y >= BOTTOM_Y; y--) {
            if (!method_22347(pos.method_10103(x, y, z))) {
                return y + 1;
            }
        }
        return BOTTOM_Y;
    }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        return new class_2338(pos.method_10263(), method_8624(type, pos.method_10263(), pos.method_10260()), pos.method_10260());
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && entity.method_5829().method_994(box) && predicate.test(type.cast(entity))) {
                found.add(type.cast(entity));
            }
        }
        return found;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player && player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_5819 method_8409() {
        return random;
    }

    public long method_8532() {
        return timeOfDay;
    }
}
