// Stand-in for Minecraft's SpriteProvider (a sprite is its texture id here).
package net.minecraft;

public interface class_4002 {
    class_2960 getSprite(int age, int maxAge);
}
