/*
 * Parameters for the stink particle: one float, intensity. CODEC stores it under the key
 * "intensity", and PACKET_CODEC sends it with class_9135.field_48552. method_10295 links each
 * instance to NorriTro.STINK_PARTICLE, and StinkParticle.Factory reads intensity to size each
 * wisp.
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

public record StinkParticleEffect(float intensity) implements class_2394 {

	public static final MapCodec<StinkParticleEffect> CODEC = RecordCodecBuilder.mapCodec(instance ->
		instance.group(
			Codec.FLOAT.fieldOf("intensity").forGetter(StinkParticleEffect::intensity)
		).apply(instance, StinkParticleEffect::new)
	);

	/**
	 * Intensity is carried through unchanged with no clamping, so the size formula in
	 * StinkParticle sees whatever value the sender chose.
	 */
	public static final class_9139<class_9129, StinkParticleEffect> PACKET_CODEC = class_9139.method_56434(
		class_9135.field_48552,
		StinkParticleEffect::intensity,
		StinkParticleEffect::new
	);

	@Override
	public class_2396<?> method_10295() {
		return NorriTro.STINK_PARTICLE;
	}
}
