/*
 * Builds and animates a three-part cube model for the fly: getTexturedModelData describes a body
 * and two wing cuboids on an 8x8 texture, and the constructor looks those parts up by the same
 * names in the baked root. method_2819 swings the wings, and method_2828 draws all three parts
 * with the caller's matrix stack, vertex sink, light, overlay and color. The wing angles are
 * written into the part objects and kept between calls, so the renderer sets them before each
 * draw.
 */
package com.norritro;

import com.norritro.entity.FlyEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

@Environment(EnvType.CLIENT)
public class FlyEntityModel extends class_583<FlyEntity> {
    private final class_630 body;
    private final class_630 leftWing;
    private final class_630 rightWing;

    public FlyEntityModel(class_630 root) {
        // These strings must match the part names given in getTexturedModelData below.
        this.body = root.method_32086("body");
        this.leftWing = root.method_32086("left_wing");
        this.rightWing = root.method_32086("right_wing");
    }

    /**
     * The wings mirror each other across the body, which spans x -0.5 to 0.5: the left cuboid runs
     * x 0 to 1.5 from a pivot at 0.5, and the right runs x -1.5 to 0 from a pivot at -0.5. Each
     * wing therefore starts at a body side, and both read the same texture patch at (0, 3).
     */
    public static class_5607 getTexturedModelData() {
        class_5609 modelData = new class_5609();
        class_5610 modelPartData = modelData.method_32111();

        // Small fly body - scaled for tiny fly
        modelPartData.method_32117("body", class_5606.method_32108()
            .method_32101(0, 0)
            .method_32097(-0.5f, -0.5f, -1f, 1f, 1f, 2f),
            class_5603.method_32090(0f, 0f, 0f));

        // Left wing
        modelPartData.method_32117("left_wing", class_5606.method_32108()
            .method_32101(0, 3)
            .method_32097(0f, 0f, -0.5f, 1.5f, 0.1f, 1f),
            class_5603.method_32090(0.5f, -0.3f, 0f));

        // Right wing
        modelPartData.method_32117("right_wing", class_5606.method_32108()
            .method_32101(0, 3)
            .method_32097(-1.5f, 0f, -0.5f, 1.5f, 0.1f, 1f),
            class_5603.method_32090(-0.5f, -0.3f, 0f));

        // 8 by 8 is the texture size that the UV origins above are laid out against.
        return class_5607.method_32110(modelData, 8, 8);
    }

    @Override
    public void method_2819(FlyEntity entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Wing flapping animation
        float flapAngle = (float) Math.sin(animationProgress * 2f) * 0.7f;
        // flapAngle stays within -0.7 to 0.7, and the two wings always get negated angles; for
        // example, flapAngle 0.7 gives -1.0 on the left and 1.0 on the right.
        this.leftWing.field_3674 = -0.3f - flapAngle;
        this.rightWing.field_3674 = 0.3f + flapAngle;
    }

    /**
     * All three parts share one transform and the same color, drawn body first.
     */
    public void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {
        this.body.method_22699(matrices, vertices, light, overlay, color);
        this.leftWing.method_22699(matrices, vertices, light, overlay, color);
        this.rightWing.method_22699(matrices, vertices, light, overlay, color);
    }
}
