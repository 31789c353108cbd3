// Stand-in for Minecraft 1.21.5's Entity: position, rotation, UUID, names, box, data tracker, removal.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    protected final class_2945 field_6011;
    private final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_2561 customName;
    private boolean customNameVisible;
    private boolean silent;
    private boolean removed;
    /** Stands in for the entity's scoreboard team: entities with the same team name are teammates. */
    public String team;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        this.uuid = UUID.randomUUID();
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.method_56911();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);

    public abstract boolean method_64397(class_3218 world, class_1282 source, float amount);

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5859(double x, double y, double z) {
        method_5814(x, y, z);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public class_238 method_5829() {
        // The box is rebuilt on each call from the type's single fixed size, so it never changes
        // with pose. The game's entity keeps a stored box that follows the dimensions of its
        // current pose.
        double half = type.dimensions.width() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.dimensions.height(), z + half);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    /** The unit vector the entity looks along, from its pitch and yaw (yaw 0 faces south). */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored and the current pitch and yaw are used as they stand. The game
        // interpolates between the last tick's rotation and the current one.
        double pitchRad = pitch * Math.PI / 180.0;
        double yawRad = -yaw * Math.PI / 180.0;
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad),
                Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public class_243 method_5720() {
        return method_5828(1.0F);
    }

    public class_2561 method_5477() {
        // With no custom name, this gives the type's plain literal name, such as "zombie". The
        // game gives the type's translatable name instead.
        return customName != null ? customName : class_2561.method_43470(type.name);
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public void method_5880(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean method_5807() {
        return customNameVisible;
    }

    public void method_5803(boolean silent) {
        this.silent = silent;
    }

    public boolean method_5701() {
        return silent;
    }

    public boolean method_5722(class_1297 other) {
        return team != null && team.equals(other.team);
    }

    public boolean method_5805() {
        return !removed;
    }

    public void method_5650(class_5529 reason) {
        removed = true;
        world.entities.remove(this);
    }

    public enum class_5529 {
        field_26998, // KILLED
        field_26999  // DISCARDED
    }
}
