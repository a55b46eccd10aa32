/*
 * A short-lived mob that stays near one player. The spawner gives it that player through
 * setTargetPlayer, and the BuzzAroundPlayerGoal added in method_5959 steers it toward random
 * points around the player. method_5773 counts down lifespan and calls method_31472 once time runs
 * out or the player is null, removed or in water. The goal and the entity share the targetPlayer
 * field, so setTargetPlayer has to run before the first method_5773 call, or that call despawns
 * the fly at once.
 */
package com.norritro.entity;

import java.util.EnumSet;

import net.minecraft.class_1299;
import net.minecraft.class_1352;
import net.minecraft.class_1421;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class FlyEntity extends class_1421 {

	private class_1657 targetPlayer; // the player this fly buzzes around
	private int lifespan = 600; // 30 seconds max, then despawn

	public FlyEntity(class_1299<? extends class_1421> entityType, class_1937 world) {
		super(entityType, world);
	}

	public static class_5132.class_5133 createFlyAttributes() {
		return class_1421.method_26828()
				.method_26868(class_5134.field_23716, 1.0D)
				.method_26868(class_5134.field_23719, 0.3D);
	}

	public void setTargetPlayer(class_1657 player) {
		this.targetPlayer = player;
	}

	@Override
	protected void method_5959() {
		// custom goal: buzz around the target player
		this.field_6201.method_6277(1, new BuzzAroundPlayerGoal(this));
	}

	@Override
	public void method_5773() {
		super.method_5773();

		// lifespan is decremented before the check, so the starting 600 allows exactly 600 calls
		// and the 600th one ends the fly.
		lifespan--;
		if (lifespan <= 0) {
			method_31472();
			// Returning here keeps the target checks below from running after method_31472 has
			// already been called.
			return;
		}

		// if target player is missing, removed or in water, despawn
		if (targetPlayer == null || targetPlayer.method_31481() || targetPlayer.method_5799()) {
			method_31472();
		}
	}

	@Override
	public boolean method_17326() {
		return false;
	}

	/**
	 * Steers the fly toward a random waypoint in a ring around the player. A new waypoint is
	 * picked when the countdown expires, when there is none yet, or when method_5707 to the
	 * current one drops under 0.5.
	 */
	private static class BuzzAroundPlayerGoal extends class_1352 {
		private final FlyEntity fly;
		private class_243 targetPos;
		/**
		 * Starting at 0, together with targetPos being null, makes the very first method_6268 call
		 * pick a waypoint.
		 */
		private int changeDirCooldown = 0;

		public BuzzAroundPlayerGoal(FlyEntity fly) {
			this.fly = fly;
			this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
		}

		@Override
		public boolean method_6264() {
			// The goal only runs while a player is set and method_31481 is false for it. Water is
			// not checked here; that case is left to the despawn in method_5773.
			return fly.targetPlayer != null && !fly.targetPlayer.method_31481();
		}

		@Override
		public void method_6268() {
			if (fly.targetPlayer == null) return;

			changeDirCooldown--;
			// Example: if method_43058 yields 0.25, 0.5 and 0.5, then angle is π/2, radius is 1.25
			// and height is 1.0, so the waypoint is 1.25 along Z and 1.0 up from the player's
			// position.
			if (changeDirCooldown <= 0 || targetPos == null || fly.method_5707(targetPos) < 0.5) {
				// pick a new position near the player
				double angle = fly.method_59922().method_43058() * Math.PI * 2;
				double radius = 0.5 + fly.method_59922().method_43058() * 1.5;
				double height = fly.method_59922().method_43058() * 2.0;

				targetPos = fly.targetPlayer.method_19538().method_1031(
					Math.cos(angle) * radius,
					height,
					Math.sin(angle) * radius
				);

				// The countdown restarts at 10 plus method_43048(20), so waypoints change on a
				// varying schedule rather than in lockstep.
				changeDirCooldown = 10 + fly.method_59922().method_43048(20);
			}

			// move toward target position
			class_243 direction = targetPos.method_1020(fly.method_19538()).method_1029();
			fly.method_18799(direction.method_1021(0.1));
			fly.field_6037 = true; // mark velocity as changed

			// look at the player
			fly.method_5951(fly.targetPlayer, 360, 360);
		}
	}
}
