/*
 * A client-side particle that trails the local player. Each particle keeps a fixed random offset
 * near head height. Each method_3070 call moves it 30% of the way toward the player's position
 * plus that offset, adds a small random drift that is re-rolled every few calls, and refreshes the
 * sprite. It removes itself once its age passes field_3847, once NorriTroClient reports a stink
 * level under 20, or when there is no client player.
 */
package com.norritro.particle;

import com.norritro.NorriTroClient;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_3999;
import net.minecraft.class_4002;
import net.minecraft.class_4003;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

// buzzes around the local player
@Environment(EnvType.CLIENT)
public class FlyParticle extends class_4003 {

	private final class_4002 spriteProvider;
	/**
	 * Starting at 0 makes the first update roll a drift.
	 */
	private int dirChangeTimer = 0;
	private double offsetX, offsetY, offsetZ; // offset from player position

	protected FlyParticle(class_638 world, double x, double y, double z, class_4002 spriteProvider) {
		super(world, x, y, z);
		this.spriteProvider = spriteProvider;

		// random offset around the player's head
		this.offsetX = (this.field_3840.method_43058() - 0.5) * 1.2;
		this.offsetY = 1.6 + this.field_3840.method_43058() * 0.5; // around head height
		this.offsetZ = (this.field_3840.method_43058() - 0.5) * 1.2;

		this.field_3861 = 0.1f;
		this.field_3842 = 0.08f;
		this.field_3859 = 0.05f;
		this.field_17867 = 0.12f;
		this.field_3847 = 2000;  // very long lived
		this.field_3844 = 0.0f;

		this.method_18142(spriteProvider);
	}

	@Override
	public void method_3070() {
		this.field_3858 = this.field_3874;
		this.field_3838 = this.field_3854;
		this.field_3856 = this.field_3871;

		// The comparison uses the age from before the increment.
		if (this.field_3866++ >= this.field_3847) {
			this.method_3085();
			return;
		}

		// check if stink level dropped and less than 20
		if (NorriTroClient.getClientStinkLevel() < 20) {
			this.method_3085();
			return;
		}

		// follow the player with offset
		class_310 client = class_310.method_1551();
		if (client.field_1724 == null) {
			this.method_3085();
			return;
		}

		double targetX = client.field_1724.method_23317() + offsetX;
		double targetY = client.field_1724.method_23318() + offsetY;
		double targetZ = client.field_1724.method_23321() + offsetZ;

		// erratic buzzing motion
		this.dirChangeTimer--;
		if (this.dirChangeTimer <= 0) {
			// The drift set here is held for 3 plus method_43048(5) calls and then replaced, which
			// gives the jerky changes of direction.
			this.dirChangeTimer = 3 + this.field_3840.method_43048(5);
			this.field_3852 = (this.field_3840.method_43058() - 0.5) * 0.06;
			this.field_3869 = (this.field_3840.method_43058() - 0.5) * 0.04;
			this.field_3850 = (this.field_3840.method_43058() - 0.5) * 0.06;
		}

		// move toward target with some randomness
		double dx = targetX - this.field_3874;
		double dy = targetY - this.field_3854;
		double dz = targetZ - this.field_3871;

		// field_3852, field_3869 and field_3850 are only applied here, added on top of the easing
		// step, because this override does its own movement.
		this.field_3874 += dx * 0.3 + this.field_3852;
		this.field_3854 += dy * 0.3 + this.field_3869;
		this.field_3871 += dz * 0.3 + this.field_3850;

		this.method_18142(this.spriteProvider);
	}

	@Override
	public class_3999 method_18122() {
		return class_3999.field_17828;
	}

	@Environment(EnvType.CLIENT)
	public static class Factory implements class_707<FlyParticleEffect> {
		private final class_4002 spriteProvider;

		public Factory(class_4002 spriteProvider) {
			this.spriteProvider = spriteProvider;
		}

		@Override
		public class_703 method_3090(FlyParticleEffect parameters, class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
			return new FlyParticle(world, x, y, z, this.spriteProvider);
		}
	}
}
