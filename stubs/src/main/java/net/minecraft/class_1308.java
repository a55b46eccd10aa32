// Stand-in for Minecraft's MobEntity: goals and navigation run on the server.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) method_5959();
    }

    protected void method_5959() {}

    public boolean method_17326() { return false; }

    public class_1408 method_5942() { return navigation; }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133().method_26868(class_5134.field_23716, 20).method_26868(class_5134.field_23719, 0.7);
    }

    /**
     * Sets the yaw all at once and ignores both limits and the pitch, unlike Minecraft, which
     * turns yaw and pitch by at most maxYaw and maxPitch.
     */
    public void method_5951(class_1297 target, float maxYaw, float maxPitch) {
        yaw = (float) Math.toDegrees(Math.atan2(target.method_23321() - method_23321(), target.method_23317() - method_23317())) - 90;
    }

    @Override
    public void method_5773() {
        if (!method_37908().field_9236) {
            field_6201.tick();
            navigation.tick();
        }
        super.method_5773();
    }
}
