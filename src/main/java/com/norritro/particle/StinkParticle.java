/*
 * A client-side wisp that rises and fades, with a size that grows with the intensity from
 * StinkParticleEffect. The constructor rolls a tint, size, lifetime and starting velocity. Each
 * method_3070 call moves the wisp by its velocity, slows the vertical part, fades and enlarges it,
 * and removes it once its age passes field_3847.
 */
package com.norritro.particle;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

// visible wisps around the player when they're smelly
@Environment(EnvType.CLIENT)
public class StinkParticle extends class_4003 {

	private final class_4002 spriteProvider;

	protected StinkParticle(class_638 world, double x, double y, double z, double vx, double vy, double vz, class_4002 spriteProvider, float intensity) {
		super(world, x, y, z);
		this.spriteProvider = spriteProvider;
		this.field_3861 = 0.4f + (float) Math.random() * 0.2f; // greenish-yellow r
		this.field_3842 = 0.75f + (float) Math.random() * 0.25f; // g
		this.field_3859 = 0.2f + (float) Math.random() * 0.15f; // b
		// Example: intensity 1.0 gives a size from 0.22 up to 0.27, and intensity 0 gives a size
		// from 0.12 up to 0.17.
		this.field_17867 = 0.12f + intensity * 0.1f + (float) Math.random() * 0.05f;
		this.field_3847 = 30 + (int) (Math.random() * 20); // 1.5-2.5 seconds
		this.field_3852 = (Math.random() - 0.5) * 0.005;
		// The caller's vertical velocity is kept and raised by 0.01 up to 0.025. The caller's
		// horizontal velocity is replaced by a tiny random drift.
		this.field_3869 = vy + 0.01 + Math.random() * 0.015;
		this.field_3850 = (Math.random() - 0.5) * 0.005;
		this.field_3844 = -0.002f; // floats up

		this.method_18142(spriteProvider);
	}

	@Override
	public void method_3070() {
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;

		if (this.field_3866++ >= this.field_3847) {
			this.method_3085();
			return;
		}

		this.field_3874 += this.field_3852;
		this.field_3854 += this.field_3869;
		this.field_3871 += this.field_3850;

		// Vertical speed loses 2% per update; for example, 0.02 becomes 0.0196 and then about
		// 0.0192.
		this.field_3869 *= 0.98;

		// fade out as it rises
		float lifeRatio = (float) this.field_3866 / this.field_3847;
		this.field_3841 = 1.0f - lifeRatio * lifeRatio;

		// get bigger as it ages
		this.field_17867 += 0.002f;

		this.method_18142(this.spriteProvider);
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17829;
	}

	@Environment(EnvType.CLIENT)
	public static class Factory implements class_707<StinkParticleEffect> {
		private final class_4002 spriteProvider;

		public Factory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		@Override
		public class_703 method_3090(StinkParticleEffect parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
			// The spawn velocity is passed through, though StinkParticle only uses its Y part.
			return new StinkParticle(world, x, y, z, velocityX, velocityY, velocityZ, this.spriteProvider, parameters.intensity());
		}
	}
}
