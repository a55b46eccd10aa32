/*
 * Drives a Game through text commands and checks what the client shows of the stink: the estimate
 * from NorriTroClient, stink wisps and fly particles in the client world, buzz and fart sounds,
 * the K key's fart with its cooldown, the HUD meter in saved frames, a fly's model vertices and
 * the two particle effects' packet codecs. The tests read and clear world.particles and
 * world.sounds to look at one phase at a time. Every test starts from the estimate of 0 that
 * washOff leaves.
 */
package com.norritro;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import com.norritro.entity.FlyEntity;
import com.norritro.particle.FlyParticle;
import com.norritro.particle.FlyParticleEffect;
import com.norritro.particle.StinkParticle;
import com.norritro.particle.StinkParticleEffect;

import net.minecraft.class_1309;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_9129;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Game;

// The client's state is static, so each test first washes the estimate back to 0.
class ClientJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own Game and its own client
     * world.
     */
    private final Game game = new Game();
    /**
     * The client world whose particles and sounds lists the tests read and clear.
     */
    private final class_638 world = game.client.field_1687;

    @BeforeEach
    void washOff() {
        // 200 ticks in water at 0.5 a tick take off 100, enough to bring any estimate up to 100
        // down to 0; water off brings back the dry rise of 0.1 a tick.
        game.run("water on");
        game.run("tick 200");
        game.run("water off");
        // Particles left from the wash are dropped, so counts and get(0) start from an empty list.
        world.particles.clear();
    }

    private float estimate() { return NorriTroClient.getClientStinkLevel(); }

    /**
     * isInstance also counts subclasses of the type.
     */
    private long count(Class<?> type) { return world.particles.stream().filter(type::isInstance).count(); }

    private BufferedImage frame() throws IOException {
        // Each call overwrites the same file, so the image read back is always the latest frame.
        game.run("frame target/hud.png");
        return ImageIO.read(new File("target/hud.png"));
    }

    /**
     * getRGB gives packed ARGB, so the colours compared carry a full 0xFF alpha; only exact
     * matches over every pixel are counted.
     */
    private int pixels(BufferedImage image, int rgb) {
        int n = 0;
        for (int x = 0; x < image.getWidth(); x++) for (int y = 0; y < image.getHeight(); y++) if (image.getRGB(x, y) == rgb) n++;
        return n;
    }

    @Test
    void estimateRisesDryFallsInWaterAndWispsStartAboveTen() {
        // 99 dry ticks at 0.1 a tick give 9.9, not yet above ten, so there is no wisp.
        game.run("tick 99");
        assertEquals(9.9f, estimate(), 1e-3);
        assertEquals(0, count(StinkParticle.class));
        // 101 more ticks reach 20.0, past ten, so wisps appear.
        game.run("tick 101");
        assertTrue(count(StinkParticle.class) > 0);
        // Ten water ticks take 20 down to 15, a loss of 0.5 a tick.
        game.run("water on");
        game.run("tick 10");
        assertEquals(15f, estimate(), 1e-3);
    }

    @Test
    void aWispRisesSlowsFadesGrowsAndDiesAfter30To49Ticks() {
        // The estimate stays under ten through these 50 ticks (0 up to 5.0), so no other wisp
        // spawns and index 0 is this one.
        world.method_8406(new StinkParticleEffect(1f), 0, 65, 0, 0, 0.03, 0);
        StinkParticle wisp = (StinkParticle) world.particles.get(0);
        double y = wisp.field_3854, vy = wisp.field_3869;
        float scale = wisp.field_17867;
        game.run("tick 10");
        assertTrue(wisp.field_3854 > y && wisp.field_3869 < vy && wisp.field_3841 < 1 && wisp.field_17867 > scale);
        // Alive 30 ticks in and gone from the list by 50, so its life ends between the two.
        game.run("tick 20");
        assertTrue(wisp.isAlive());
        game.run("tick 20");
        assertFalse(world.particles.contains(wisp));
    }

    @Test
    void flyParticlesRingTheHeadFromTwentyWhileTheBuzzSoundsAlternate() {
        // 190 ticks make 19.0, below twenty, so there is no fly particle yet.
        game.run("tick 190");
        assertEquals(0, count(FlyParticle.class));
        // Sounds so far are dropped, so the later count covers only the next 180 ticks.
        world.sounds.clear();
        // At 21.0 a single fly particle is present.
        game.run("tick 20");
        assertEquals(1, count(FlyParticle.class));
        game.run("tick 160");
        assertEquals(2, world.sounds.size());
        assertNotEquals(world.sounds.get(0).event(), world.sounds.get(1).event());
        for (class_638.Sound sound : world.sounds) {
            assertTrue(List.of(NorriTro.FLIES_SOUND, NorriTro.FLIES_SOUND2).contains(sound.event()) && sound.known());
            assertEquals(List.of(class_3419.field_15256, 0.4f), List.of(sound.category(), sound.volume()));
        }
        // The estimate is now 37.0; 40 water ticks take it to 17, below twenty, and no fly
        // particle is left.
        game.run("water on");
        game.run("tick 40");
        assertEquals(0, count(FlyParticle.class));
    }

    @Test
    void keyKFartsFromSixtyWithSoundsBurstCloudAndCooldown() {
        game.run("spawn zombie 2 0");
        // The spawned zombie is the second entity in the server world, at index 1.
        class_1309 zombie = (class_1309) game.server.world.entities.get(1);
        // The press comes at 59.0, just under sixty, so no sound in category field_15248 follows.
        game.run("tick 590");
        game.run("press K");
        game.run("tick 1");
        assertTrue(world.sounds.stream().noneMatch(s -> s.category() == class_3419.field_15248));
        // 19 more ticks reach 61.0; clearing here leaves only what the next press adds.
        game.run("tick 19");
        world.particles.clear();
        world.sounds.clear();
        game.run("press K");
        game.run("tick 1");
        assertEquals(List.of(NorriTro.FART1_SOUND), world.sounds.stream().map(class_638.Sound::event).toList());
        assertEquals(20, world.particles.stream().filter(p -> !(p instanceof StinkParticle)).count());
        long burst = count(StinkParticle.class);
        assertTrue(burst >= 65 && burst <= 68, "60 burst, 5 cloud and up to 3 wisps: " + burst);
        // One tick later the zombie is down to 16 health and the cloud has added at least 5 more
        // wisps.
        game.run("tick 1");
        assertEquals(16f, zombie.health);
        assertTrue(count(StinkParticle.class) >= burst + 5);
        // This press, 2 ticks after the fart, plays nothing; the press 40 ticks after it plays
        // FART2, so the two fart sounds alternate and the cooldown is over within 40 ticks.
        game.run("press K");
        game.run("tick 38");
        game.run("press K");
        game.run("tick 1");
        assertEquals(List.of(NorriTro.FART1_SOUND, NorriTro.FART2_SOUND), world.sounds.stream().map(class_638.Sound::event).toList());
    }

    @Test
    void hudMeterShowsFillPercentageBandColourAndFartHint() throws IOException {
        // At an estimate of 30.5 the fill stops between x 147 and 148.
        game.run("tick 305");
        BufferedImage image = frame();
        assertEquals(List.of(0xFF6B8E23, 0xFF7FBF3F, 0xFF7FBF3F, 0xFF3A3A3A, 0xFF3A3A3A),
            List.of(image.getRGB(118, 188), image.getRGB(130, 189), image.getRGB(147, 189), image.getRGB(148, 189), image.getRGB(190, 188)));
        assertTrue(pixels(image, 0xFFAAAA00) > 0);
        assertEquals(0, pixels(image, 0xFF55FF55));
        // 300 more ticks make 60.5: the fill now reaches x 165, 0xFFFFAA00 replaces 0xFFAAAA00,
        // and 0xFF55FF55 appears at sixty and over.
        game.run("tick 300");
        image = frame();
        assertEquals(0xFF7FBF3F, image.getRGB(165, 189));
        assertTrue(pixels(image, 0xFFFFAA00) > 0 && pixels(image, 0xFF55FF55) > 0);
        // Setting field_1842 on field_1690 and, once that is reset, leaving the game each remove
        // the icon colour from the whole frame.
        game.client.field_1690.field_1842 = true;
        assertEquals(0, pixels(frame(), 0xFF6B8E23));
        game.client.field_1690.field_1842 = false;
        game.run("leave");
        assertEquals(0, pixels(frame(), 0xFF6B8E23));
    }

    @Test
    void aFlyRendersItsBodyAndFlappingWingsAtAFifthScale() {
        // Added straight to the server world with field_6012 set to 5, which feeds the wing angle
        // below.
        FlyEntity fly = new FlyEntity(NorriTro.FLY_ENTITY, game.server.world);
        game.server.world.method_8649(fly);
        fly.field_6012 = 5;
        // The frame output names the fly's texture and the 24 vertices drawn for it.
        assertTrue(game.run("frame target/fly.png").contains("norritro:fly: texture norritro:textures/entity/fly.png, 24 vertices"));
        List<Vector3f> vertices = game.drawn.get(fly);
        // One model pixel is 1/16 block, shrunk by 0.2 to 0.0125; with field_6012 at 5, roll =
        // -0.3 - sin(5) * 0.7 ≈ 0.371 (sin in radians), so vertex 9's y ≈ (-0.3 + 1.5 * 0.363) *
        // 0.0125 ≈ 0.0030.
        float unit = 0.2f / 16, roll = -0.3f - (float) Math.sin(5) * 0.7f;
        assertEquals(new Vector3f(0.5f, 0.5f, 1).mul(unit), vertices.get(7));
        assertEquals((-0.3f + 1.5f * Math.sin(roll)) * unit, vertices.get(9).y, 1e-6);
    }

    @Test
    void particleEffectPacketCodecsCarryTheirFloatsInOrder() {
        class_9129 buf = new class_9129();
        // Both effects go into one buffer and come back in the same order, so a codec that read
        // too few or too many bytes would spoil the second decode or leave bytes over.
        FlyParticleEffect.PACKET_CODEC.encode(buf, new FlyParticleEffect(1, 2, 3));
        StinkParticleEffect.PACKET_CODEC.encode(buf, new StinkParticleEffect(0.5f));
        assertEquals(new FlyParticleEffect(1, 2, 3), FlyParticleEffect.PACKET_CODEC.decode(buf));
        assertEquals(new StinkParticleEffect(0.5f), StinkParticleEffect.PACKET_CODEC.decode(buf));
        assertEquals(0, buf.readableBytes());
    }
}
