// Stand-in for Minecraft's SpriteBillboardParticle: a scaled sprite.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /**
     * Starts fixed at 0.1, where Minecraft picks a random scale between 0.1 and 0.2.
     */
    public float field_17867 = 0.1f;
    public class_2960 sprite;

    protected class_4003(class_638 world, double x, double y, double z) { super(world, x, y, z); }

    public void method_18142(class_4002 sprites) { sprite = sprites.getSprite(field_3866, field_3847); }
}
