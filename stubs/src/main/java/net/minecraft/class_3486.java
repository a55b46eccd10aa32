// Stand-in for Minecraft's FluidTags (a tag is its id here).
package net.minecraft;

public class class_3486 {
    public static final class_2960 field_15517 = class_2960.method_60655("minecraft", "water");
}
