// Stand-in for Minecraft's AnimalEntity (a cow, say).
package net.minecraft;

public class class_1429 extends class_1314 {
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
}
