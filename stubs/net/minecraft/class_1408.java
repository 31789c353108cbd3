// Stand-in for Minecraft 1.21.5's EntityNavigation: each tick moves the mob in a straight line toward its
// destination (a point or an entity) by its movement speed times the given speed, and stops on arrival.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 point;
    private class_1297 entity;
    private double speed;

    public class_1408(class_1308 mob) {
        this.mob = mob;
    }

    public boolean method_6337(double x, double y, double z, double speed) {
        this.point = new class_243(x, y, z);
        this.entity = null;
        this.speed = speed;
        // Always true here; Minecraft returns false when it finds no path to the point.
        return true;
    }

    public boolean method_6335(class_1297 entity, double speed) {
        this.point = null;
        this.entity = entity;
        this.speed = speed;
        return true;
    }

    public void method_6340() {
        this.point = null;
        this.entity = null;
    }

    public void method_6360() {
        class_243 to = entity != null ? new class_243(entity.method_23317(), entity.method_23318(), entity.method_23321()) : point;
        if (to == null) {
            return;
        }
        double dx = to.field_1352 - mob.method_23317();
        double dy = to.field_1351 - mob.method_23318();
        double dz = to.field_1350 - mob.method_23321();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = mob.method_45325(class_5134.field_23719) * speed;
        if (distance <= step) {
            mob.method_5814(to.field_1352, to.field_1351, to.field_1350);
            method_6340();
        } else {
            mob.method_5814(mob.method_23317() + dx / distance * step, mob.method_23318() + dy / distance * step,
                    mob.method_23321() + dz / distance * step);
        }
    }
}
