/*
 * Draws each fly entity on the client. The constructor bakes a FlyEntityModel from the FLY_LAYER
 * layer. Each render call shrinks and turns the matrix stack, sets the wing flap from the entity's
 * age, and draws the model tinted dark with the fly texture. It then restores the stack before
 * calling the superclass render.
 */
package com.norritro;

import com.norritro.entity.FlyEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5601;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class FlyEntityRenderer extends class_897<FlyEntity> {
    /**
     * NorriTroClient registers the model data under this key, and the constructor reads the same
     * key back.
     */
    public static final class_5601 FLY_LAYER = new class_5601(class_2960.method_60655(NorriTro.MOD_ID, "fly"), "main");
    /**
     * One texture serves both the render layer in method_3936 and the lookup in method_3931.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655(NorriTro.MOD_ID, "textures/entity/fly.png");

    private final FlyEntityModel model;

    public FlyEntityRenderer(class_5617.class_5618 context) {
        super(context);
        this.model = new FlyEntityModel(context.method_32167(FLY_LAYER));
        this.field_4673 = 0.1f; // Shadow radius
    }

    @Override
    public void method_3936(FlyEntity entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // This push pairs with the pop before the super call, so the 0.2 scale and yaw rotation
        // apply only to the model.
        matrices.method_22903();

        // Scale down the fly
        matrices.method_22905(0.2f, 0.2f, 0.2f);

        // Rotate to match entity direction
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-yaw));

        // Simple hover animation
        float animProgress = (entity.field_6012 + tickDelta) * 0.5f;
        // The model doubles animProgress inside its sine, so the flap angle in radians equals age
        // plus tickDelta, giving one full flap about every 6.3 ticks. The other arguments are zero
        // because the model reads only the progress value.
        this.model.method_2819(entity, 0, 0, animProgress, 0, 0);

        class_4588 vertexConsumer = vertexConsumers.getBuffer(class_1921.method_23578(TEXTURE));
        // The color is ARGB with full alpha and equal dark-grey channels, which multiplies the
        // texture darker.
        this.model.method_2828(matrices, vertexConsumer, light, class_4608.field_21444, 0xFF222222); // Dark buzzing flies

        matrices.method_22909();
        super.method_3936(entity, yaw, tickDelta, matrices, vertexConsumers, light);
    }

    @Override
    public class_2960 method_3931(FlyEntity entity) {
        return TEXTURE;
    }
}
