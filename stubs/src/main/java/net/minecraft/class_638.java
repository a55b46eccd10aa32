// Stand-in for Minecraft's ClientWorld: its particles and the sounds played in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.particle.v1.ParticleFactoryRegistry;
import standin.Assets;

public class class_638 extends class_1937 {
    public record Sound(class_3414 event, class_3419 category, float volume, float pitch, boolean known) {}
    public final List<class_703> particles = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();

    public class_638() { super(true); }

    /**
     * Only records the sound, with whether its path appears in the namespace's sounds.json, and
     * plays nothing, unlike Minecraft.
     */
    public void method_8396(class_1657 source, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        var all = Assets.json(sound.id().namespace(), "sounds.json");
        sounds.add(new Sound(sound, category, volume, pitch, all != null && all.has(sound.id().path())));
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        class_703 particle = ParticleFactoryRegistry.getInstance().create(effect, this, x, y, z, vx, vy, vz);
        if (particle == null) return;
        particle.type = effect.method_10295();
        particles.add(particle);
    }

    public void tickParticles() {
        particles.forEach(class_703::method_3070);
        particles.removeIf(p -> !p.isAlive());
    }
}
