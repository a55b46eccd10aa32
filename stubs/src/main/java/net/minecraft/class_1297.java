// Stand-in for Minecraft's Entity: a position, a velocity that moves it each tick, and removal.
package net.minecraft;

import java.util.UUID;

public abstract class class_1297 {
    public int field_6012;
    public boolean field_6037;
    public final class_1299<?> type;
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private final class_5819 random = class_5819.method_43047();
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    public float yaw;
    public boolean inWater;
    private boolean removed;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    /**
     * This stub moves the entity by its velocity and keeps 0.91 of that velocity each tick;
     * Minecraft's base Entity.tick does neither.
     */
    public void method_5773() {
        field_6012++;
        method_5814(x + velocity.x(), y + velocity.y(), z + velocity.z());
        velocity = velocity.method_1021(0.91);
    }

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_1937 method_37908() { return world; }
    public class_2338 method_24515() { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public UUID method_5667() { return uuid; }
    public class_5819 method_59922() { return random; }
    public class_8109 method_48923() { return new class_8109(); }
    public boolean method_5799() { return inWater; }
    public boolean method_5777(class_2960 fluid) { return inWater && fluid.equals(class_3486.field_15517); }
    public boolean method_31481() { return removed; }
    public void method_31472() { removed = true; }
    public double method_5707(class_243 pos) { return pos.method_1020(method_19538()).lengthSquared(); }
    public class_243 velocity() { return velocity; }
    public void method_18799(class_243 velocity) { this.velocity = velocity; }
    public void method_18800(double x, double y, double z) { method_18799(new class_243(x, y, z)); }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Built fresh from the type's size; Minecraft stores the box and updates it on each move.
     */
    public class_238 method_5829() {
        double r = type.width / 2;
        return new class_238(x - r, y, z - r, x + r, y + type.height, z + r);
    }
}
