// Stand-in for Minecraft 1.21.5's LivingEntity: attributes, health, damage and its attacker, equipment, sleeping in a bed.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;
import java.util.Optional;

public abstract class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);
    private static final class_5132 NO_DEFAULTS = new class_5132.class_5133().method_26866();
    private final class_5132 attributes;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private class_1309 attacker;
    private int lastAttackedTime;
    private class_2338 sleepingPosition;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        this.attributes = class_5132.DEFAULTS.getOrDefault(type, NO_DEFAULTS);
        method_6033(method_6063());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(HEALTH, 1.0F);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        return attributes.method_26864(attribute);
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public float method_6032() {
        return field_6011.method_12789(HEALTH);
    }

    public void method_6033(float health) {
        field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(health, method_6063())));
    }

    public void method_6025(float amount) {
        if (method_6032() > 0.0F) {
            method_6033(method_6032() + amount);
        }
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && method_6032() > 0.0F;
    }

    /** Applies the damage and records a living attacker with the world time of the hit. */
    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        if (!method_5805()) {
            return false;
        }
        // The full amount comes off health with no armour, resistance, invulnerability window or
        // death handling, all of which the game's damage applies.
        method_6033(method_6032() - amount);
        if (source.method_5529() instanceof class_1309 living) {
            this.attacker = living;
            // The game stores the hurt entity's own age in ticks here, not the world time.
            this.lastAttackedTime = (int) world.method_8532();
        }
        return true;
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public int method_6117() {
        return lastAttackedTime;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public class_1799 method_5998(class_1268 hand) {
        // The hand argument is ignored and the main-hand slot is always read. The game reads the
        // off-hand slot when given the off hand.
        return method_6118(class_1304.field_6173);
    }

    public void method_18403(class_2338 pos) {
        this.sleepingPosition = pos;
        method_5814(pos.method_10263() + 0.5, pos.method_10264() + 0.6875, pos.method_10260() + 0.5);
    }

    public void method_18400() {
        this.sleepingPosition = null;
    }

    /** A sleeper whose bed is gone wakes up, as on every living entity's tick. */
    protected void wakeUpOutOfBed() {
        if (sleepingPosition != null && !method_37908().method_8320(sleepingPosition).method_26164(class_3481.field_16443)) {
            method_18400();
        }
    }

    public boolean method_6113() {
        return sleepingPosition != null;
    }

    public Optional<class_2338> method_18398() {
        return Optional.ofNullable(sleepingPosition);
    }
}
