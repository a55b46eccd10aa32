// Stand-in for DataFixerUpper's map codec: reads and writes a value as named fields of a map.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.Function;

import com.mojang.serialization.codecs.RecordCodecBuilder;

public abstract class MapCodec<A> {
    public abstract A decode(Map<String, Object> map);

    public abstract void encode(A value, Map<String, Object> map);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this, getter); }
}
