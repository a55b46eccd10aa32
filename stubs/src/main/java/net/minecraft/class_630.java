// Stand-in for Minecraft's ModelPart: emits its cuboids' corners, rolled about its pivot.
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class class_630 {
    public float field_3674;
    private final List<float[]> cuboids;
    private final class_5603 pivot;
    private final Map<String, class_630> children;

    class_630(List<float[]> cuboids, class_5603 pivot, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.pivot = pivot;
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /**
     * Emits each cuboid's eight corners with no UV or normal and never draws children, while
     * Minecraft's recurses into children and emits textured quads.
     */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        matrices.method_22903();
        matrices.peek().translate(pivot.x() / 16, pivot.y() / 16, pivot.z() / 16).rotate(new Quaternionf().rotationZ(field_3674));
        for (float[] c : cuboids) {
            for (int corner = 0; corner < 8; corner++) {
                Vector3f p = new Vector3f(c[0] + (corner & 1) * c[3], c[1] + (corner >> 1 & 1) * c[4], c[2] + (corner >> 2) * c[5]);
                vertices.vertex(matrices.peek().transformPosition(p.div(16)), color, light, overlay);
            }
        }
        matrices.method_22909();
    }
}
