/*
 * Makes some mobs move away from a smelly player. On the server, every 15th world tick, a mob that
 * is class_1646 or class_1429 and also class_1314 asks method_18460 for a player within 10.0. If
 * that player's StinkManager level is 50 or more and they are under 8 horizontally, the mob is
 * pathed to a point 5 further away along the line from the player.
 */
package com.norritro.mixin;

import com.norritro.StinkManager;

import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1429;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1308.class)
public class MobAvoidStinkyMixin {

	@Inject(method = "tick", at = @At("HEAD"))
	private void onTick(CallbackInfo ci) {
		class_1308 mob = (class_1308) (Object) this;
		class_1937 world = mob.method_37908();

		if (world.field_9236) return; // server only

		// only for villagers and animals
		if (!(mob instanceof class_1646) && !(mob instanceof class_1429)) return;

		// This second type check binds pathMob, which is needed for method_5942. Mobs that fail it
		// are skipped.
		if (!(mob instanceof class_1314 pathMob)) return;

		// run every 15 ticks
		if (world.method_8510() % 15 != 0) return;

		class_1657 nearestPlayer = world.method_18460(mob, 10.0);
		if (nearestPlayer == null) return;

		float stinkLevel = StinkManager.getStinkLevel(nearestPlayer);

		// mobs only react when player is smelly enough
		if (stinkLevel < 50) return;

		// horizontal distance from the player
		double dx = mob.method_23317() - nearestPlayer.method_23317();
		double dz = mob.method_23321() - nearestPlayer.method_23321();
		// Only X and Z count, so a player far above or below but within range still triggers
		// fleeing.
		double dist = Math.sqrt(dx * dx + dz * dz);

		// The 0.1 lower bound keeps the divisions by dist below away from zero.
		if (dist < 8.0 && dist > 0.1) {
			// flee from the player
			double fleeX = mob.method_23317() + (dx / dist) * 5.0;
			double fleeZ = mob.method_23321() + (dz / dist) * 5.0;

			pathMob.method_5942().method_6337(fleeX, mob.method_23318(), fleeZ, 1.5);
		}
	}
}
