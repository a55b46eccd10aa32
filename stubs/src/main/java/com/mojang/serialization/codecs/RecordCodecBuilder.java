// Stand-in for DataFixerUpper's record codec builder: a map codec of a record's fields.
package com.mojang.serialization.codecs;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.MapCodec;

public final class RecordCodecBuilder<O, A> {
    private final MapCodec<A> field;
    private final Function<O, A> getter;

    public RecordCodecBuilder(MapCodec<A> field, Function<O, A> getter) {
        this.field = field;
        this.getter = getter;
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    private static <O> MapCodec<O> of(Function<Map<String, Object>, O> decode, List<RecordCodecBuilder<O, ?>> fields) {
        return new MapCodec<>() {
            @Override public O decode(Map<String, Object> map) { return decode.apply(map); }
            @Override public void encode(O value, Map<String, Object> map) { fields.forEach(f -> f.encodeField(value, map)); }
        };
    }

    private void encodeField(O value, Map<String, Object> map) { field.encode(getter.apply(value), map); }

    /**
     * Only one- and three-field groups exist in this stub; DataFixerUpper's Instance has group
     * overloads up to sixteen fields.
     */
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) { return new P1<>(a); }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) { return new P3<>(a, b, c); }
    }

    public record P1<O, A>(RecordCodecBuilder<O, A> a) {
        public MapCodec<O> apply(Instance<O> instance, Function<A, O> make) { return of(m -> make.apply(a.field.decode(m)), List.of(a)); }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        public MapCodec<O> apply(Instance<O> instance, Function3<A, B, C, O> make) {
            return of(m -> make.apply(a.field.decode(m), b.field.decode(m), c.field.decode(m)), List.of(a, b, c));
        }
    }
}
