/*
 * Parameters for the fly particle: three floats named targetX, targetY and targetZ. CODEC maps
 * them to named fields, and PACKET_CODEC writes them in order using class_9135.field_48552.
 * method_10295 ties each instance to NorriTro.FLY_PARTICLE, and FlyParticleType hands out both
 * codecs for that type.
 */
package com.norritro.particle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.norritro.NorriTro;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record FlyParticleEffect(float targetX, float targetY, float targetZ) implements class_2394 {

	/**
	 * The quoted strings are the keys that are written and read, so renaming a record component
	 * does not change the stored format unless these strings change too.
	 */
	public static final MapCodec<FlyParticleEffect> CODEC = RecordCodecBuilder.mapCodec(instance ->
		instance.group(
			Codec.FLOAT.fieldOf("targetX").forGetter(FlyParticleEffect::targetX),
			Codec.FLOAT.fieldOf("targetY").forGetter(FlyParticleEffect::targetY),
			Codec.FLOAT.fieldOf("targetZ").forGetter(FlyParticleEffect::targetZ)
		).apply(instance, FlyParticleEffect::new)
	);

	/**
	 * The getters and the constructor come in the same X, Y, Z order, so decoding rebuilds the
	 * record with the values it was encoded from.
	 */
	public static final class_9139<class_9129, FlyParticleEffect> PACKET_CODEC = class_9139.method_56436(
		class_9135.field_48552,
		FlyParticleEffect::targetX,
		class_9135.field_48552,
		FlyParticleEffect::targetY,
		class_9135.field_48552,
		FlyParticleEffect::targetZ,
		FlyParticleEffect::new
	);

	@Override
	public class_2396<?> method_10295() {
		return NorriTro.FLY_PARTICLE;
	}
}
