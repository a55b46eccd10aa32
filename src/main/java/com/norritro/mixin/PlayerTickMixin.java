/*
 * Runs after each player tick on the server. It first advances the player's stink and fart cloud
 * through StinkManager. Then, every 40 world ticks, it compares the FlyEntity count within 5.0 of
 * the player's box with StinkManager.getFlyCount for the current level and spawns at most one fly
 * if there are too few. The new fly gets this player as its target before method_8649 adds it,
 * which FlyEntity needs to avoid despawning immediately.
 */
package com.norritro.mixin;

import com.norritro.StinkManager;
import com.norritro.NorriTro;
import com.norritro.entity.FlyEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1937;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public class PlayerTickMixin {

	@Inject(method = "tick", at = @At("TAIL"))
	private void onTick(CallbackInfo ci) {
		class_1657 player = (class_1657) (Object) this;
		class_1937 world = player.method_37908();

		if (world.field_9236) return; // server side only

		// update stink level
		StinkManager.updateStink(player);
		StinkManager.tickFartCloud(player);

		// This read comes after updateStink, so the fly count uses the level from this tick.
		float stinkLevel = StinkManager.getStinkLevel(player);

		// manage fly spawning every 40 ticks (2 seconds)
		if (world.method_8510() % 40 == 0) {
			int desiredFlies = StinkManager.getFlyCount(stinkLevel);

			// count current flies nearby
			int currentFlies = (int) world.method_8390(FlyEntity.class, player.method_5829().method_1014(5.0),
				fly -> true).stream().count();

			// At most one fly is added per check, so going from 0 to 3 desired flies takes three
			// checks, 120 ticks.
			if (currentFlies < desiredFlies) {
				FlyEntity fly = new FlyEntity(NorriTro.FLY_ENTITY, world);
				double angle = world.field_9229.method_43058() * Math.PI * 2;
				// If method_43058 yields 0.5 each time, the fly starts 1.5 out horizontally and
				// 1.5 above the player's method_23318 value.
				double radius = 1.0 + world.field_9229.method_43058();
				fly.method_5814(
					player.method_23317() + Math.cos(angle) * radius,
					player.method_23318() + 1.0 + world.field_9229.method_43058(),
					player.method_23321() + Math.sin(angle) * radius
				);
				fly.setTargetPlayer(player);
				world.method_8649(fly);
			}
		}
	}
}
