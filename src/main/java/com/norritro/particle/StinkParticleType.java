/*
 * A particle type for StinkParticleEffect. It forwards alwaysSpawn to class_2396 and returns the
 * record's CODEC and PACKET_CODEC, so a change to the effect's format only needs to be made in
 * StinkParticleEffect.
 */
package com.norritro.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class StinkParticleType extends class_2396<StinkParticleEffect> {

	public StinkParticleType(boolean alwaysSpawn) {
		super(alwaysSpawn);
	}

	@Override
	public MapCodec<StinkParticleEffect> method_29138() {
		return StinkParticleEffect.CODEC;
	}

	@Override
	public class_9139<? super class_9129, StinkParticleEffect> method_56179() {
		return StinkParticleEffect.PACKET_CODEC;
	}
}
