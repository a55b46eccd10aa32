// Stand-in for Fabric API's particle factory registry, with the game's making of particles: sprites from particles/NAME.json.
package net.fabricmc.fabric.api.client.particle.v1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;
import net.minecraft.class_7923;
import standin.Assets;

public final class ParticleFactoryRegistry {
    private static final ParticleFactoryRegistry INSTANCE = new ParticleFactoryRegistry();
    private final Map<class_2396<?>, PendingParticleFactory<?>> pending = new HashMap<>();
    private final Map<class_2396<?>, class_707<?>> factories = new HashMap<>();

    public static ParticleFactoryRegistry getInstance() { return INSTANCE; }

    public <T extends class_2394> void register(class_2396<T> type, PendingParticleFactory<T> factory) { pending.put(type, factory); }

    @SuppressWarnings("unchecked")
    public class_703 create(class_2394 effect, class_638 world, double x, double y, double z, double vx, double vy, double vz) {
        class_2396<?> type = effect.method_10295();
        if (!pending.containsKey(type)) return null;
        class_707<class_2394> factory = (class_707<class_2394>) factories.computeIfAbsent(type, t -> pending.get(t).create(sprites(class_7923.field_41180.getId(t))));
        return factory.method_3090(effect, world, x, y, z, vx, vy, vz);
    }

    private static FabricSpriteProvider sprites(class_2960 type) {
        return (age, maxAge) -> {
            List<class_2960> sprites = Assets.particleSprites(type);
            // A maxAge of 0 is read as 1 in this stub; Minecraft's sprite provider divides by
            // maxAge directly and would throw.
            return sprites.get(age * (sprites.size() - 1) / Math.max(1, maxAge));
        };
    }

    public interface PendingParticleFactory<T extends class_2394> {
        class_707<T> create(FabricSpriteProvider sprites);
    }
}
