// Stand-in for Minecraft's Particle: moves by its velocity and dies at its max age.
package net.minecraft;

public abstract class class_703 {
    protected final class_638 world;
    public double field_3874, field_3854, field_3871, field_3858, field_3838, field_3856, field_3852, field_3869, field_3850;
    public int field_3866, field_3847 = 20;
    public float field_3844, field_3861 = 1, field_3842 = 1, field_3859 = 1, field_3841 = 1;
    protected final class_5819 field_3840 = class_5819.method_43047();
    public class_2396<?> type;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        this.world = world;
        field_3874 = field_3858 = x;
        field_3854 = field_3838 = y;
        field_3871 = field_3856 = z;
    }

    /**
     * Moves with no drag or block collision, while Minecraft's tick also scales velocity by a
     * friction factor each tick and stops at blocks.
     */
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
    }

    public void method_3085() { dead = true; }

    public boolean isAlive() { return !dead; }

    public abstract class_3999 method_18122();
}
