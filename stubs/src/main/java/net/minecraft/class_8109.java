// Stand-in for Minecraft's DamageSources (a damage source is its name here).
package net.minecraft;

public class class_8109 {
    public String method_48831() { return "magic"; }
}
