/*
 * Common mod entry point. The static initializers register the fly entity type, two particle types
 * and four sound events under the norritro namespace when the class loads. onInitialize gives the
 * fly its default attributes, registers the fart packet, and hooks disconnects to clear
 * StinkManager's per-player data. Other classes use these static fields, for example the client
 * initializer binds the renderer and particle factories to them and picks sounds from them.
 */
package com.norritro;

import com.norritro.entity.FlyEntity;
import com.norritro.network.FartPacket;
import com.norritro.particle.FlyParticleEffect;
import com.norritro.particle.FlyParticleType;
import com.norritro.particle.StinkParticleEffect;
import com.norritro.particle.StinkParticleType;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NorriTro implements ModInitializer {
    /**
     * Namespace for every identifier in this class and in id(). The fly entity and the fly
     * particle both use the path fly, which works because they live in separate registries.
     */
    public static final String MOD_ID = "norritro";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Fly Entity
    public static final class_1299<FlyEntity> FLY_ENTITY = class_2378.method_10230(
        class_7923.field_41177,
        class_2960.method_60655(MOD_ID, "fly"),
        class_1299.class_1300.method_5903(FlyEntity::new, class_1311.field_6303)
            .method_17687(0.3f, 0.3f)
            .build()
    );

    // Stink Particle
    public static final class_2396<StinkParticleEffect> STINK_PARTICLE = class_2378.method_10230(
        class_7923.field_41180,
        class_2960.method_60655(MOD_ID, "stink"),
        new StinkParticleType(false)
    );

    // Fly Particle
    public static final class_2396<FlyParticleEffect> FLY_PARTICLE = class_2378.method_10230(
        class_7923.field_41180,
        class_2960.method_60655(MOD_ID, "fly"),
        new FlyParticleType(false)
    );

    // Fly Sound
    public static final class_2960 FLIES_SOUND_ID = class_2960.method_60655(MOD_ID, "flies");
    /**
     * Each sound event uses one identifier both as its registry key and as the sound id passed to
     * class_3414.method_47908.
     */
    public static final class_3414 FLIES_SOUND = class_2378.method_10230(
        class_7923.field_41172,
        FLIES_SOUND_ID,
        class_3414.method_47908(FLIES_SOUND_ID)
    );

    // Second Fly Sound
    public static final class_2960 FLIES_SOUND2_ID = class_2960.method_60655(MOD_ID, "flies2");
    /**
     * Second buzz sound; the client tick alternates it with FLIES_SOUND every 80 ticks.
     */
    public static final class_3414 FLIES_SOUND2 = class_2378.method_10230(
        class_7923.field_41172,
        FLIES_SOUND2_ID,
        class_3414.method_47908(FLIES_SOUND2_ID)
    );

    // Fart Sounds
    public static final class_2960 FART1_SOUND_ID = class_2960.method_60655(MOD_ID, "fart1");
    /**
     * First fart sound, used when the client's useFart1 toggle is true.
     */
    public static final class_3414 FART1_SOUND = class_2378.method_10230(
        class_7923.field_41172,
        FART1_SOUND_ID,
        class_3414.method_47908(FART1_SOUND_ID)
    );

    /**
     * NorriTroClient alternates FART1 and FART2 on successive farts.
     */
    public static final class_2960 FART2_SOUND_ID = class_2960.method_60655(MOD_ID, "fart2");
    public static final class_3414 FART2_SOUND = class_2378.method_10230(
        class_7923.field_41172,
        FART2_SOUND_ID,
        class_3414.method_47908(FART2_SOUND_ID)
    );

    /**
     * The disconnect hook takes the UUID from the handler's player, which is the key StinkManager
     * uses, so removePlayer drops both that player's stink level and fart-cloud timer.
     */
    @Override
    public void onInitialize() {
        LOGGER.info("Stinky Mod initialized!");
        // Binds the attribute set built by FlyEntity.createFlyAttributes to the registered fly
        // type.
        FabricDefaultAttributeRegistry.register(FLY_ENTITY, FlyEntity.createFlyAttributes());

        // Register network packets
        FartPacket.register();

        // Forget a player's stink when they disconnect
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> StinkManager.removePlayer(handler.field_14140.method_5667()));
    }

    /**
     * Builds an identifier in this mod's namespace; for example, id("stink") equals the key the
     * stink particle is registered under.
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }
}
