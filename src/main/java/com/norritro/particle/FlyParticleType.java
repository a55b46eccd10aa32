/*
 * A particle type for FlyParticleEffect. It passes the alwaysSpawn flag to class_2396 and returns
 * the effect's CODEC and PACKET_CODEC, so both formats are defined by the record itself.
 */
package com.norritro.particle;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2396;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class FlyParticleType extends class_2396<FlyParticleEffect> {

	public FlyParticleType(boolean alwaysSpawn) {
		super(alwaysSpawn);
	}

	@Override
	public MapCodec<FlyParticleEffect> method_29138() {
		return FlyParticleEffect.CODEC;
	}

	@Override
	public class_9139<? super class_9129, FlyParticleEffect> method_56179() {
		return FlyParticleEffect.PACKET_CODEC;
	}
}
