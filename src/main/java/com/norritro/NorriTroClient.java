/*
 * Client side of the stink mechanic. onInitializeClient registers the fly renderer and model
 * layer, the two particle factories, a K key binding, a per-tick handler and a HUD callback. The
 * tick handler keeps its own stink estimate by applying StinkManager's rates each tick. From that
 * estimate it drives fart handling (cooldown, packet, alternating sound, particle burst and a
 * timed cloud), ambient stink particles, circling fly particles and a periodic buzz. The HUD
 * callback draws a meter from the same estimate, and the static fields are shared by the tick
 * handler, the HUD and the two public getters.
 */
package com.norritro;

import com.norritro.network.FartPacket;
import com.norritro.particle.FlyParticle;
import com.norritro.particle.FlyParticleEffect;
import com.norritro.particle.StinkParticle;
import com.norritro.particle.StinkParticleEffect;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3675;
import net.minecraft.class_5819;

@Environment(EnvType.CLIENT)
public class NorriTroClient implements ClientModInitializer {
    /**
     * Predicted stink in 0 to MAX_STINK, starting at 0. Being private, it is written only by the
     * tick handler below.
     */
    private static float clientStinkLevel = 0f;
    private static final class_5819 random = class_5819.method_43047();
    /**
     * Together with currentFlyCount, this records the last spawned batch of flies, so flies spawn
     * only when the desired count changes rather than every tick.
     */
    private static boolean fliesSpawned = false;
    private static int currentFlyCount = 0;
    /**
     * Counts ticks while flies are wanted and is reset to 0 when none are.
     */
    private static int soundTimer = 0;
    private static boolean useSound1 = true;
    private static class_304 fartKey;
    /**
     * Ticks left before the key can fire again; the HUD hint also reads it.
     */
    private static int fartCooldown = 0;
    private static boolean useFart1 = true;

    // Fart cloud particle timer
    public static int fartCloudTimer = 0;

    // HUD textures
    private static final class_2960 STINK_BAR_BG = class_2960.method_60655(NorriTro.MOD_ID, "textures/gui/stink_bar_bg.png");
    private static final class_2960 STINK_BAR_FILL = class_2960.method_60655(NorriTro.MOD_ID, "textures/gui/stink_bar_fill.png");
    private static final class_2960 STINK_ICON = class_2960.method_60655(NorriTro.MOD_ID, "textures/gui/stink_icon.png");
    private static final int BAR_WIDTH = 62;
    private static final int BAR_HEIGHT = 9;
    /**
     * The fill is 2 pixels narrower and shorter than the background and is drawn at barX+1,
     * barY+1, so it sits inside a 1-pixel border.
     */
    private static final int FILL_WIDTH = 60;
    private static final int FILL_HEIGHT = 7;
    private static final int ICON_SIZE = 9;

    @Override
    public void onInitializeClient() {
        // Register fly entity renderer
        EntityModelLayerRegistry.registerModelLayer(FlyEntityRenderer.FLY_LAYER, FlyEntityModel::getTexturedModelData);
        // The renderer constructor reads FLY_LAYER, which the previous line registers.
        EntityRendererRegistry.register(NorriTro.FLY_ENTITY, FlyEntityRenderer::new);

        // Register particle factories
        ParticleFactoryRegistry.getInstance().register(NorriTro.STINK_PARTICLE, StinkParticle.Factory::new);
        ParticleFactoryRegistry.getInstance().register(NorriTro.FLY_PARTICLE, FlyParticle.Factory::new);

        // Register fart key binding (GLFW key code 75 = K)
        fartKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.norritro.fart",
            class_3675.class_307.field_1668,
            75,
            "category.norritro.keys"
        ));

        // Register client tick for stink updates
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Skips ticks with no player or world, as everything below dereferences both.
            if (client.field_1724 == null || client.field_1687 == null) return;

            // Simple client-side stink prediction
            boolean inWater = client.field_1724.method_5799();
            // At 0.1 per dry tick, stink goes from 0 to the fart threshold of 60 in 600 ticks, and
            // water at 0.5 per tick empties a full 100 in 200 ticks. Only method_5799 is checked
            // here, whereas StinkManager.updateStink also accepts method_5777 on the water tag.
            if (inWater) {
                clientStinkLevel = Math.max(0, clientStinkLevel - StinkManager.WASH_RATE);
            } else {
                clientStinkLevel = Math.min(StinkManager.MAX_STINK, clientStinkLevel + StinkManager.STINK_RATE);
            }

            // Handle cooldowns
            if (fartCooldown > 0) {
                // Both timers count down before the key check, so a value set this tick is first
                // decremented on the next tick.
                fartCooldown--;
            }
            if (fartCloudTimer > 0) {
                fartCloudTimer--;
            }

            // Handle fart key
            if (fartKey.method_1436() && clientStinkLevel >= 60f && fartCooldown == 0) {
                fartCooldown = 40; // 2 second cooldown
                // 60 is also the value StinkManager.triggerFart stores for the fart cloud.
                fartCloudTimer = 60; // 3 seconds of cloud particles

                // Send packet to server
                ClientPlayNetworking.send(new FartPacket());

                // Play alternating fart sounds
                class_3414 fartSound = useFart1 ? NorriTro.FART1_SOUND : NorriTro.FART2_SOUND;
                // Plays at the player's block position with the player as source, at volume 1 and
                // pitch 1.
                client.field_1687.method_8396(
                    client.field_1724,
                    client.field_1724.method_24515(),
                    fartSound,
                    class_3419.field_15248,
                    1f,
                    1f
                );
                // The toggle flips only after a fart fires, so successive farts alternate between
                // the two sounds.
                useFart1 = !useFart1;

                // Spawn immediate big burst of particles
                double px = client.field_1724.method_23317();
                // The burst starts one block above the player's feet.
                double py = client.field_1724.method_23318() + 1.0;
                double pz = client.field_1724.method_23321();

                // Big explosion of particles
                for (int i = 0; i < 60; i++) {
                    double angle = random.method_43058() * Math.PI * 2;
                    // vertAngle spans -0.3π to 0.7π, so most particles head upward. For example, a
                    // draw of 0.8 gives 0.5π, which zeroes vx and vz and, with speed 0.5, gives vy
                    // = 0.5*0.5+0.1 = 0.35.
                    double vertAngle = (random.method_43058() - 0.3) * Math.PI;
                    double speed = 0.3 + random.method_43058() * 0.4;
                    double vx = Math.cos(angle) * Math.cos(vertAngle) * speed;
                    double vy = Math.sin(vertAngle) * speed * 0.5 + 0.1;
                    double vz = Math.sin(angle) * Math.cos(vertAngle) * speed;
                    client.field_1687.method_8406(
                        new StinkParticleEffect(1.0f), px, py, pz, vx, vy, vz
                    );
                }

                // Also add some cloud particles behind
                for (int i = 0; i < 20; i++) {
                    double angle = random.method_43058() * Math.PI * 2;
                    // Spreads the cloud on a horizontal ring up to 2 blocks wide, each particle
                    // drifting outward at 0.1 and up at 0.05.
                    double radius = random.method_43058() * 2.0;
                    client.field_1687.method_8406(
                        class_2398.field_17430,
                        px + Math.cos(angle) * radius,
                        py + random.method_43058(),
                        pz + Math.sin(angle) * radius,
                        Math.cos(angle) * 0.1, 0.05, Math.sin(angle) * 0.1
                    );
                }
            }

            // Spawn fart cloud particles (from fart)
            if (fartCloudTimer > 0) {
                // Runs on the fart tick at 60 and then at 59 down to 1, which is 60 ticks at 5
                // particles each, or 300 cloud particles.
                double px = client.field_1724.method_23317();
                double py = client.field_1724.method_23318();
                double pz = client.field_1724.method_23321();

                // Dense continuous cloud
                for (int i = 0; i < 5; i++) {
                    double angle = random.method_43058() * Math.PI * 2;
                    double radius = random.method_43058() * 2.5;
                    // Cloud particles appear between 0.3 and 1.5 blocks above the feet, scattered
                    // up to 2.5 blocks out.
                    double height = random.method_43058() * 1.2;
                    client.field_1687.method_8406(
                        new StinkParticleEffect(0.8f),
                        px + Math.cos(angle) * radius,
                        py + 0.3 + height,
                        pz + Math.sin(angle) * radius,
                        0, 0.02, 0
                    );
                }
            }

            // Spawn particles based on stink level
            float intensity = StinkManager.getParticleIntensity(clientStinkLevel);
            double px = client.field_1724.method_23317();
            double py = client.field_1724.method_23318();
            double pz = client.field_1724.method_23321();

            // intensity is 0 below stink 10 and rises linearly to 1 at 100. At stink 55 it is 0.5,
            // giving a 0.25 chance per tick for the central particle and 0.2 for each side
            // particle.
            if (intensity > 0) {
                // More frequent particle spawning
                if (random.method_43057() < intensity * 0.5f) {
                    client.field_1687.method_8406(
                        new StinkParticleEffect(intensity),
                        px + (random.method_43058() - 0.5) * 0.4,
                        py + 0.5 + random.method_43058() * 0.8,
                        pz + (random.method_43058() - 0.5) * 0.4,
                        0, 0.03, 0
                    );
                }

                // Side particles
                if (random.method_43057() < intensity * 0.4f) {
                    // The side particles sit 0.35 to either side along world x, at 1.2 to 1.4
                    // blocks up, and do not follow the player's facing.
                    client.field_1687.method_8406(
                        new StinkParticleEffect(intensity),
                        px - 0.35,
                        py + 1.2 + random.method_43058() * 0.2,
                        pz + (random.method_43058() - 0.5) * 0.2,
                        0, 0.025, 0
                    );
                }
                if (random.method_43057() < intensity * 0.4f) {
                    client.field_1687.method_8406(
                        new StinkParticleEffect(intensity),
                        px + 0.35,
                        py + 1.2 + random.method_43058() * 0.2,
                        pz + (random.method_43058() - 0.5) * 0.2,
                        0, 0.025, 0
                    );
                }
            }

            // Spawn visible fly particles based on stink level
            int desiredFlies = StinkManager.getFlyCount(clientStinkLevel);
            // getFlyCount returns 0, 1, 2, 3 or 5 from stink thresholds of 20, 40, 60 and 80.
            if (desiredFlies > 0) {
                // Spawn/update fly particles
                if (!fliesSpawned || currentFlyCount != desiredFlies) {
                    // A new batch spawns when the count changes, for example when stink crosses 40
                    // and the count goes from 1 to 2.
                    fliesSpawned = true;
                    currentFlyCount = desiredFlies;

                    for (int i = 0; i < desiredFlies; i++) {
                        // Spaces the flies evenly on a circle of radius 0.5 at head height, so 5
                        // flies sit 72 degrees apart. Each effect also receives the centre point
                        // captured at spawn time.
                        double angle = (2 * Math.PI / desiredFlies) * i;
                        double radius = 0.5;
                        client.field_1687.method_8406(
                            new FlyParticleEffect((float) px, (float) py + 1.8f, (float) pz),
                            px + Math.cos(angle) * radius,
                            py + 1.8 + random.method_43058() * 0.3,
                            pz + Math.sin(angle) * radius,
                            0, 0, 0
                        );
                    }
                }

                // Play fly sound only every 4 seconds (80 ticks), alternating between sounds
                soundTimer++;
                if (soundTimer >= 80) {
                    soundTimer = 0;
                    // Alternate between the two fly sounds
                    class_3414 sound = useSound1 ? NorriTro.FLIES_SOUND : NorriTro.FLIES_SOUND2;
                    // Buzz plays at volume 0.4, quieter than the fart sounds.
                    client.field_1687.method_8396(
                        client.field_1724,
                        client.field_1724.method_24515(),
                        sound,
                        class_3419.field_15256,
                        0.4f,
                        1f
                    );
                    useSound1 = !useSound1; // Toggle for next time
                }
            } else {
                // Resetting here means that when stink climbs back past 20, flies spawn again at
                // once and the first buzz comes 80 ticks later.
                fliesSpawned = false;
                currentFlyCount = 0;
                soundTimer = 0;
            }
        });

        // Register HUD renderer for stink bar
        HudRenderCallback.EVENT.register((drawContext, renderTickCounter) -> {
            class_310 client = class_310.method_1551();
            // Skip drawing when there is no player or while the HUD is hidden (F1).
            if (client.field_1724 == null || client.field_1690.field_1842) return;

            // Drawn each HUD frame from the tick handler's latest estimate.
            renderStinkMeter(drawContext, client);
        });
    }

    private void renderStinkMeter(class_332 context, class_310 client) {
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        // Centres the bar; for example, a 320-wide screen gives barX = 160 - 31 = 129.
        int barX = screenWidth / 2 - BAR_WIDTH / 2;
        // The bar's top edge sits 52 pixels above the bottom, so on a 240-high screen barY is 188.
        int barY = screenHeight - 39 - BAR_HEIGHT - 4; // Above hunger bar

        // Draw the stink icon
        context.method_25290(STINK_ICON, barX - ICON_SIZE - 2, barY, 0, 0, ICON_SIZE, ICON_SIZE, ICON_SIZE, ICON_SIZE);

        // Draw background
        context.method_25290(STINK_BAR_BG, barX, barY, 0, 0, BAR_WIDTH, BAR_HEIGHT, BAR_WIDTH, BAR_HEIGHT);

        // Draw filled portion based on stink level
        if (clientStinkLevel > 0) {
            // The product is truncated, so stink 55.7 gives 33 pixels. Below about 1.67 it gives
            // 0, which the next check skips.
            int fillPixels = (int) (FILL_WIDTH * (clientStinkLevel / StinkManager.MAX_STINK));
            if (fillPixels > 0) {
                context.method_25290(STINK_BAR_FILL, barX + 1, barY + 1, 0, 0, fillPixels, FILL_HEIGHT, FILL_WIDTH, FILL_HEIGHT);
            }
        }

        // Draw percentage
        if (clientStinkLevel >= 5) {
            // The level is truncated to an integer and shown as a percentage, which reads directly
            // because MAX_STINK is 100.
            String percentage = (int) clientStinkLevel + "%";

            // Color based on stink level
            int color;
            // Color bands are 75 and up red, 50 to 74.9 orange, 25 to 49.9 yellow, and 5 to 24.9
            // green.
            if (clientStinkLevel >= 75) {
                color = 0xFF5555; // Red
            } else if (clientStinkLevel >= 50) {
                color = 0xFFAA00; // Orange
            } else if (clientStinkLevel >= 25) {
                color = 0xAAAA00; // Yellow
            } else {
                color = 0x88AA55; // Greenish
            }

            context.method_51433(client.field_1772, percentage, barX + BAR_WIDTH + 3, barY + 1, color, true);
        }

        // Show fart hint when available
        if (clientStinkLevel >= 60 && fartCooldown == 0) {
            // This uses the same stink and cooldown test as the key handler, so the hint shows
            // whenever a press would fire.
            context.method_51433(client.field_1772, "[K] Fart", barX + BAR_WIDTH + 30, barY + 1, 0x55FF55, true);
        }
    }

    public static float getClientStinkLevel() {
        return clientStinkLevel;
    }

    /**
     * True for the 60 ticks after a fart while the cloud particles spawn.
     */
    public static boolean isFartCloudActive() {
        return fartCloudTimer > 0;
    }
}
