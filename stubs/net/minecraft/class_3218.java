// Stand-in for Minecraft 1.21.5's ServerWorld: the server's world, which the host ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class class_3218 extends class_1937 {
    public class_3218(long seed) {
        super(false, seed);
    }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_3222 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** One world tick: the time of day grows by one, then every living mob ticks. */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        timeOfDay++;
        // Only living mobs tick; Minecraft also ticks items and other entities.
        for (class_1297 entity : new ArrayList<>(entities)) {
            if (entity instanceof class_1308 mob && mob.method_5805()) {
                mob.method_5773();
            }
        }
    }
}
