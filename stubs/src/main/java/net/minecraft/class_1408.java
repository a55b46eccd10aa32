// Stand-in for Minecraft's EntityNavigation: moves its mob straight toward the target at speed times its movement speed.
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    public class_243 target;
    private double speed;

    class_1408(class_1308 mob) { this.mob = mob; }

    public boolean method_6337(double x, double y, double z, double speed) {
        target = new class_243(x, y, z);
        this.speed = speed;
        return true;
    }

    void tick() {
        if (target == null) return;
        class_243 way = target.method_1020(mob.method_19538());
        double step = speed * mob.attributes.get(class_5134.field_23719);
        class_243 next = way.length() <= step ? target : mob.method_19538().method_1020(way.method_1029().method_1021(-step));
        mob.method_5814(next.x(), next.y(), next.z());
        if (next == target) target = null;
    }
}
