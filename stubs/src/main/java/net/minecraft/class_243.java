// Stand-in for Minecraft's Vec3d.
package net.minecraft;

public record class_243(double x, double y, double z) {
    public class_243 method_1031(double dx, double dy, double dz) { return new class_243(x + dx, y + dy, z + dz); }
    public class_243 method_1020(class_243 other) { return method_1031(-other.x, -other.y, -other.z); }
    public class_243 method_1021(double factor) { return new class_243(x * factor, y * factor, z * factor); }
    public double lengthSquared() { return x * x + y * y + z * z; }
    public double length() { return Math.sqrt(lengthSquared()); }
    public class_243 method_1029() { return length() < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / length()); }
}
