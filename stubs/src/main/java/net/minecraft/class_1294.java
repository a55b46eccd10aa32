// Stand-in for Minecraft's StatusEffects (an effect is its name here).
package net.minecraft;

public class class_1294 {
    public static final String field_5909 = "slowness";
    public static final String field_5916 = "nausea";
}
