// Stand-in for Minecraft's VertexConsumer.
package net.minecraft;

public interface class_4588 {
    void vertex(org.joml.Vector3f position, int color, int light, int overlay);
}
