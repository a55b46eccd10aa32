// Stand-in for Minecraft's EntityAttributes (an attribute is its name here).
package net.minecraft;

public class class_5134 {
    public static final String field_23716 = "generic.max_health";
    public static final String field_23719 = "generic.movement_speed";
}
