// Stand-in for Minecraft's SimpleParticleType: a particle type that is its own effect.
package net.minecraft;

import java.util.Map;

import com.mojang.serialization.MapCodec;

public class class_2400 extends class_2396<class_2400> implements class_2394 {
    public class_2400(boolean alwaysSpawn) { super(alwaysSpawn); }

    @Override public class_2396<?> method_10295() { return this; }
    @Override public class_9139<? super class_9129, class_2400> method_56179() { return class_9139.method_56431(this); }

    @Override
    public MapCodec<class_2400> method_29138() {
        return new MapCodec<>() {
            @Override public class_2400 decode(Map<String, Object> map) { return class_2400.this; }
            @Override public void encode(class_2400 value, Map<String, Object> map) {}
        };
    }
}
