// Stand-in for DataFixerUpper's codec.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

public final class Codec<A> {
    public static final Codec<Float> FLOAT = new Codec<>(o -> ((Number) o).floatValue());
    private final Function<Object, A> read;

    private Codec(Function<Object, A> read) { this.read = read; }

    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>() {
            @Override
            public A decode(Map<String, Object> map) {
                // A missing key throws here; DataFixerUpper returns an error DataResult instead.
                if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name + " in " + map);
                return read.apply(map.get(name));
            }

            @Override public void encode(A value, Map<String, Object> map) { map.put(name, value); }
        };
    }
}
