/*
 * Checks the registrations that the mod's two entrypoints leave behind once a Game exists. On the
 * common side these are the fly entity type with its size and default attributes, the stink and
 * fly particle types, four sound events, and the fart payload's codec and server receiver. On the
 * client side they are the fly model layer and renderer, particle factories that turn each effect
 * into its particle class, the fart key binding, the tick handler that raises the stink estimate,
 * and the HUD drawing.
 */
package com.norritro;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import com.norritro.entity.FlyEntity;
import com.norritro.network.FartPacket;
import com.norritro.particle.FlyParticle;
import com.norritro.particle.FlyParticleEffect;
import com.norritro.particle.StinkParticle;
import com.norritro.particle.StinkParticleEffect;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_304;
import net.minecraft.class_5134;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import standin.Game;

// The entrypoints as the stand-in loader starts them from fabric.mod.json; the woven mixins are seen in ServerJobsTest.
class LoadTest {
    /**
     * The registries read below are static, so they hold whatever the entrypoints registered.
     */
    private final Game game = new Game();

    @Test
    void mainEntrypointRegistersTheFlyParticlesSoundsAttributesAndFartPayload() {
        // assertSame checks that the registry holds the very object in NorriTro.FLY_ENTITY, not an
        // equal copy.
        class_1299<?> fly = class_7923.field_41177.entries.get(NorriTro.id("fly"));
        assertSame(NorriTro.FLY_ENTITY, fly);
        assertEquals(List.of(0.3f, 0.3f), List.of(fly.width, fly.height));
        assertSame(NorriTro.STINK_PARTICLE, class_7923.field_41180.entries.get(NorriTro.id("stink")));
        assertSame(NorriTro.FLY_PARTICLE, class_7923.field_41180.entries.get(NorriTro.id("fly")));
        // Each of the four sound events must be registered under its own id.
        for (String sound : List.of("flies", "flies2", "fart1", "fart2")) {
            assertEquals(NorriTro.id(sound), class_7923.field_41172.entries.get(NorriTro.id(sound)).id());
        }
        // A new fly takes its 1.0 health and its field_23719 value of 0.3 from the default
        // attributes registered for its type.
        FlyEntity entity = new FlyEntity(NorriTro.FLY_ENTITY, game.server.world);
        assertEquals(1.0f, entity.health);
        assertEquals(0.3, entity.attributes.get(class_5134.field_23719));
        // codec throws IllegalArgumentException for an unregistered id, so a missing payload fails
        // here before assertNotNull.
        assertNotNull(PayloadTypeRegistry.playC2S().codec(FartPacket.ID));
        assertTrue(ServerPlayNetworking.RECEIVERS.containsKey(FartPacket.ID));
    }

    @Test
    void clientEntrypointRegistersTheRendererParticleFactoriesKeyAndHandlers() throws IOException {
        assertNotNull(EntityModelLayerRegistry.LAYERS.get(FlyEntityRenderer.FLY_LAYER));
        assertNotNull(EntityRendererRegistry.RENDERERS.get(NorriTro.FLY_ENTITY));
        class_638 world = game.client.field_1687;
        // Adding one effect of each kind makes the registered factories build the particles in
        // call order, stink first.
        world.method_8406(new StinkParticleEffect(1f), 0, 0, 0, 0, 0, 0);
        world.method_8406(new FlyParticleEffect(0, 0, 0), 0, 0, 0, 0, 0, 0);
        assertInstanceOf(StinkParticle.class, world.particles.get(0));
        assertInstanceOf(FlyParticle.class, world.particles.get(1));
        // BINDINGS is a static list, so index 0 is the first binding registered; 75 is GLFW's code
        // for K.
        class_304 key = KeyBindingHelper.BINDINGS.get(0);
        assertEquals(List.of("key.norritro.fart", 75, "category.norritro.keys"), List.of(key.key, key.code, key.category));
        // Ten client ticks at 0.1 a tick give an estimate of 1.0, which shows that the tick
        // handler runs.
        game.run("tick 10");
        assertEquals(1.0f, NorriTroClient.getClientStinkLevel(), 1e-4);
        game.run("frame target/load.png");
        assertEquals(0xFF6B8E23, ImageIO.read(new File("target/load.png")).getRGB(118, 188)); // the HUD's stink icon
    }
}
