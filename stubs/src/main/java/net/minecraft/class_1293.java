// Stand-in for Minecraft's StatusEffectInstance.
package net.minecraft;

public class class_1293 {
    public final String effect;
    public int duration;
    public final int amplifier;

    public class_1293(String effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * Minecraft's StatusEffectInstance prints a different format.
     */
    @Override public String toString() { return effect + " " + duration + "t x" + amplifier; }
}
