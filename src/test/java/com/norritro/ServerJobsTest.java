/*
 * Checks the server side through StinkManager and the Game's server world. Stink rises dry and
 * falls in water on the player tick and is clamped to 0..100, and it sets fly bands and particle
 * intensity. Flies join every 40 ticks up to their band, stay near the player, vanish in water and
 * expire after 600 ticks or on disconnect. Passive mobs flee from stink 50, and the fart payload
 * acts on nearby mobs from stink 60.
 */
package com.norritro;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Stream;

import com.norritro.entity.FlyEntity;
import com.norritro.network.FartPacket;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import standin.Game;

class ServerJobsTest {
    private final Game game = new Game();
    /**
     * The server-side player whose stink StinkManager tracks.
     */
    private final class_3222 player = game.player;

    private float stink() { return StinkManager.getStinkLevel(player); }

    /**
     * Only flies near the player are counted: the query box is the player's box passed through
     * method_1014 with 5.
     */
    private List<FlyEntity> flies() { return game.server.world.method_8390(FlyEntity.class, player.method_5829().method_1014(5), f -> true); }

    private class_1308 spawn(String mob, double dx, double dz) {
        game.run("spawn " + mob + " " + dx + " " + dz);
        // The spawn command appends the new mob, so the last entity is the one just spawned.
        return (class_1308) game.server.world.entities.get(game.server.world.entities.size() - 1);
    }

    /**
     * method_5707 gives the squared distance, so its square root is the plain distance.
     */
    private double distance(class_1308 mob) { return Math.sqrt(mob.method_5707(player.method_19538())); }

    @Test
    void wovenPlayerTickRaisesStinkDryAndWashesItInWater() {
        // 10 dry ticks at 0.1 give 1.0; one water tick takes off 0.5, and 5 more would go below
        // zero but stop at exactly 0.
        game.run("tick 10");
        assertEquals(1.0f, stink(), 1e-4);
        game.run("water on");
        game.run("tick 1");
        assertEquals(0.5f, stink(), 1e-4);
        game.run("tick 5");
        assertEquals(0f, stink());
    }

    @Test
    void stinkStaysWithinBoundsAndSetsFlyBandsAndParticleIntensity() {
        // 99.95 plus one tick's 0.1 is 100.05, clamped to 100; the setter clamps -3 to 0 without
        // any tick.
        StinkManager.setStinkLevel(player, 99.95f);
        game.run("tick 1");
        assertEquals(100f, stink());
        StinkManager.setStinkLevel(player, -3);
        assertEquals(0f, stink());
        // Bands: under 20 gives 0 flies, 20 to under 40 gives 1, 40 gives 2, 60 gives 3 and 80
        // gives 5.
        assertEquals(List.of(0, 1, 1, 2, 3, 5), Stream.of(19.9f, 20f, 39.9f, 40f, 60f, 80f).map(StinkManager::getFlyCount).toList());
        // The three points fit (level - 10) / 90 held at 0 below ten, for example (55 - 10) / 90 =
        // 0.5.
        assertEquals(List.of(0f, 0.5f, 1f), Stream.of(9.9f, 55f, 100f).map(StinkManager::getParticleIntensity).toList());
    }

    @Test
    void fliesJoinEvery40TicksUpToTheBandAndBuzzRoundUntilTheWater() {
        // Band 2 at 45; the first fly comes on the 40th tick, and after 120 ticks the stink is 57,
        // still in band 2, so the count stops at 2.
        StinkManager.setStinkLevel(player, 45);
        game.run("tick 39");
        assertEquals(0, flies().size());
        game.run("tick 1");
        assertEquals(1, flies().size());
        game.run("tick 80");
        assertEquals(2, flies().size());
        // After 150 ticks the stink is 60.0; every fly is checked to be within 3.5 blocks of the
        // player.
        game.run("tick 30");
        flies().forEach(f -> assertTrue(Math.sqrt(f.method_5707(player.method_19538())) < 3.5));
        // A single water tick clears all flies.
        game.run("water on");
        game.run("tick 1");
        assertEquals(0, flies().size());
    }

    @Test
    void aFlyExpiresAfter600TicksOrWhenItsPlayerLeaves() {
        // Band 1 at 25: one fly after 40 ticks, kept for 599 more ticks and removed on the 600th.
        StinkManager.setStinkLevel(player, 25);
        game.run("tick 40");
        FlyEntity fly = flies().get(0);
        game.run("tick 599");
        assertFalse(fly.method_31481());
        game.run("tick 1");
        assertTrue(fly.method_31481());
        game.run("tick 40");
        FlyEntity next = flies().get(0);
        // After 680 ticks the stink is 25 + 68 = 93, over sixty, so this fart leaves a cloud for
        // the disconnect to clear.
        StinkManager.triggerFart(player);
        game.run("leave");
        game.run("tick 1");
        assertTrue(next.method_31481());
        assertEquals(0f, stink()); // the disconnect forgot the player's stink
        assertFalse(StinkManager.hasFartCloud(player)); // and their fart cloud
    }

    @Test
    void villagersAndAnimalsFleeFromFiftyButZombiesDoNot() {
        // At 50 the villager 3 away ends 8 away and the cow 4 away ends 9 away, each 5 farther;
        // the zombie stays at 2.
        StinkManager.setStinkLevel(player, 50);
        class_1308 villager = spawn("villager", 3, 0), cow = spawn("cow", 0, -4), zombie = spawn("zombie", 2, 0);
        game.run("tick 45");
        assertEquals(8, distance(villager), 1e-6);
        assertEquals(9, distance(cow), 1e-6);
        assertEquals(2, distance(zombie), 1e-6);

        // A second Game at 40 reaches only 43 in 30 ticks, below fifty, so its villager (index 1
        // after the player) keeps x 3.
        Game calm = new Game();
        StinkManager.setStinkLevel(calm.player, 40);
        calm.run("spawn villager 3 0");
        calm.run("tick 30");
        assertEquals(3, calm.server.world.entities.get(1).method_23317(), 1e-6);
    }

    @Test
    void fartFromSixtySlowsSickensHurtsHostilesPushesAndLeavesA60TickCloud() {
        // The villager is 3 away, the zombie 2 away and the cow 7 away when the packet is handled.
        StinkManager.setStinkLevel(player, 60);
        class_1309 villager = spawn("villager", 3, 0), zombie = spawn("zombie", 0, -2), cow = spawn("cow", 7, 0);
        ClientPlayNetworking.send(new FartPacket());
        game.run("tick 1");
        // One tick after the fart the zombie shows slowness at 79 ticks with amplifier 2 and
        // nausea at 59 ticks with amplifier 0.
        assertEquals("[slowness 79t x2, nausea 59t x0]", zombie.effects.values().toString());
        // Only the hostile zombie loses health, 4 from 20; the villager is pushed 0.5 farther out
        // and 0.3 up, and the zombie 0.5 farther along z.
        assertEquals(List.of(20f, 16f), List.of(villager.health, zombie.health));
        assertEquals(3.5, villager.method_23317(), 1e-6);
        assertEquals(0.3, villager.method_23318() - player.method_23318(), 1e-6);
        assertEquals(-2.5, zombie.method_23321(), 1e-6);
        // The cow 7 blocks off gets no effect.
        assertTrue(cow.effects.isEmpty());
        // The cloud still exists 59 ticks after the fart and is gone after 60.
        game.run("tick 58");
        assertTrue(StinkManager.hasFartCloud(player));
        game.run("tick 1");
        assertFalse(StinkManager.hasFartCloud(player));
    }

    @Test
    void fartBelowSixtyDoesNothingAndAMobWithinATenthIsNotPushed() {
        // At 59.8, just under sixty, the fart is ignored.
        StinkManager.setStinkLevel(player, 59.8f);
        class_1309 zombie = spawn("zombie", 2, 0);
        ClientPlayNetworking.send(new FartPacket());
        game.run("tick 1");
        assertTrue(zombie.effects.isEmpty());
        StinkManager.setStinkLevel(player, 80);
        // At 0.05 away, below a tenth, the zombie is hurt to 16 but keeps its exact position.
        class_1309 near = spawn("zombie", 0.05, 0);
        ClientPlayNetworking.send(new FartPacket());
        game.run("tick 1");
        assertEquals(16f, near.health);
        assertEquals(0.05, near.method_23317(), 1e-9);
    }
}
