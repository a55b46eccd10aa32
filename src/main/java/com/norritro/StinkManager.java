/*
 * Keeps per-player stink levels and fart-cloud timers in two static maps keyed by player UUID, and
 * defines the rate constants and level-to-effect mappings that the client tick also uses. A
 * missing entry reads as 0, setStinkLevel clamps every write to 0 through MAX_STINK, and
 * removePlayer drops both entries for a player.
 */
package com.norritro;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_3486;

public class StinkManager {
    private static final Map<UUID, Float> playerStinkLevels = new HashMap<>();
    private static final Map<UUID, Integer> playerFartCloud = new HashMap<>();

    // Stink gain rate per tick (when not in water)
    public static final float STINK_RATE = 0.1f;
    // Stink loss rate per tick (when in water)
    public static final float WASH_RATE = 0.5f;
    // Maximum stink level
    public static final float MAX_STINK = 100f;

    public static void triggerFart(class_1657 player) {
        // Overwrites any running timer, so a new fart restarts the cloud at 60 ticks.
        playerFartCloud.put(player.method_5667(), 60);
    }

    public static boolean hasFartCloud(class_1657 player) {
        return playerFartCloud.getOrDefault(player.method_5667(), 0) > 0;
    }

    /**
     * Counts down to 0 and stays there; a player with no entry gets none added.
     */
    public static void tickFartCloud(class_1657 player) {
        int timer = playerFartCloud.getOrDefault(player.method_5667(), 0);
        if (timer > 0) {
            playerFartCloud.put(player.method_5667(), timer - 1);
        }
    }

    public static float getStinkLevel(class_1657 player) {
        return playerStinkLevels.getOrDefault(player.method_5667(), 0f);
    }

    public static void setStinkLevel(class_1657 player, float level) {
        // Clamps each write; for example, 100.05 stores 100 and -0.4 stores 0.
        playerStinkLevels.put(player.method_5667(), Math.max(0, Math.min(MAX_STINK, level)));
    }

    public static void updateStink(class_1657 player) {
        float currentStink = getStinkLevel(player);

        // Check if player is in water
        boolean inWater = player.method_5777(class_3486.field_15517) || player.method_5799();

        // Either water check counts, and each call moves the level by one rate step of -0.5 or
        // +0.1.
        if (inWater) {
            currentStink -= WASH_RATE;
        } else {
            currentStink += STINK_RATE;
        }

        setStinkLevel(player, currentStink);
    }

    public static int getFlyCount(float stinkLevel) {
        if (stinkLevel < 20) return 0;
        if (stinkLevel < 40) return 1;
        if (stinkLevel < 60) return 2;
        if (stinkLevel < 80) return 3;
        // The count jumps from 3 straight to 5 at stink 80.
        return 5;
    }

    public static float getParticleIntensity(float stinkLevel) {
        if (stinkLevel < 10) return 0;
        // Maps 10 to 0 and 100 to 1; for example, stink 55 gives (55-10)/90 = 0.5.
        return (stinkLevel - 10) / 90f;
    }

    public static void removePlayer(UUID uuid) {
        playerStinkLevels.remove(uuid);
        playerFartCloud.remove(uuid);
    }
}
