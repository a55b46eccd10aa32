// Stand-in for Minecraft's ParticleTypes.
package net.minecraft;

public class class_2398 {
    public static final class_2400 field_17430 = class_2378.method_10230(class_7923.field_41180,
        class_2960.method_60655("minecraft", "campfire_cosy_smoke"), new class_2400(true));
}
