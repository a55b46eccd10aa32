/*
 * A client-to-server payload with no data that asks the server to make the sending player fart.
 * register binds ID to CODEC for client-to-server play traffic and installs a global receiver. The
 * receiver moves onto the server thread and checks the player's StinkManager level. At 60 or more
 * it calls triggerFart and hits every class_1308 within 6.0 of the player's box with two effects,
 * 4.0 damage for class_1588, and a push away. register must run before any such packet can be
 * handled.
 */
package com.norritro.network;

import com.norritro.NorriTro;
import com.norritro.StinkManager;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1588;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

// sent when player farts - server side
public record FartPacket() implements class_8710 {

	public static final class_8710.class_9154<FartPacket> ID =
		new class_8710.class_9154<>(class_2960.method_60655(NorriTro.MOD_ID, "fart"));

	public static final class_9139<class_9129, FartPacket> CODEC =
		class_9139.method_56431(new FartPacket());

	@Override
	public class_8710.class_9154<? extends class_8710> method_56479() {
		return ID;
	}

	public static void register() {
		PayloadTypeRegistry.playC2S().register(ID, CODEC);
		ServerPlayNetworking.registerGlobalReceiver(ID, (payload, context) -> {
			class_3222 player = context.player();
			// Handing the work to context.server().execute means world and entity changes happen
			// on the server thread, not the networking thread.
			context.server().execute(() -> {
				float stinkLevel = StinkManager.getStinkLevel(player);
				// can only fart if stink is high enough (60+)
				if (stinkLevel >= 60) {
					StinkManager.triggerFart(player);

					// fart AOE - damage and debuff nearby entities
					class_238 area = player.method_5829().method_1014(6.0);
					// The filter accepts every class_1308 in the box, so passive mobs are also
					// slowed and pushed; only class_1588 take damage.
					player.method_37908().method_8390(class_1308.class, area, entity -> true).forEach(mob -> {
						// apply slowness + nausea to mobs
						mob.method_6092(new class_1293(class_1294.field_5909, 80, 2));
						mob.method_6092(new class_1293(class_1294.field_5916, 60, 0));

						// hostile mobs take damage
						if (mob instanceof class_1588) {
							mob.method_5643(player.method_48923().method_48831(), 4.0f);
						}

						// knockback away from player
						double dx = mob.method_23317() - player.method_23317();
						double dz = mob.method_23321() - player.method_23321();
						double dist = Math.sqrt(dx * dx + dz * dz);
						// Mobs within 0.1 horizontally get no push, which avoids dividing by near
						// zero. Example: a mob at dx 3 and dz 4 has dist 5 and gets velocity (0.3,
						// 0.3, 0.4).
						if (dist > 0.1) {
							mob.method_18800(dx / dist * 0.5, 0.3, dz / dist * 0.5);
							mob.field_6037 = true;
						}
					});
				}
			});
		});
	}
}
