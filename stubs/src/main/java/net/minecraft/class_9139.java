// Stand-in for Minecraft's PacketCodec: encodes a value into a buffer and decodes it back.
package net.minecraft;

import java.util.function.BiConsumer;
import java.util.function.Function;

import com.mojang.datafixers.util.Function3;

public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    static <B, V> class_9139<B, V> of(BiConsumer<B, V> encoder, Function<B, V> decoder) {
        return new class_9139<>() {
            @Override public V decode(B buf) { return decoder.apply(buf); }
            @Override public void encode(B buf, V value) { encoder.accept(buf, value); }
        };
    }

    /**
     * Any value passed to encode is ignored here; Minecraft's unit codec throws an
     * IllegalStateException when it is asked to encode a value that differs from its fixed one.
     */
    static <B, V> class_9139<B, V> method_56431(V value) { return of((buf, v) -> {}, buf -> value); }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec, Function<C, T1> getter, Function<T1, C> make) {
        return of((buf, c) -> codec.encode(buf, getter.apply(c)), buf -> make.apply(codec.decode(buf)));
    }

    static <B, C, T1, T2, T3> class_9139<B, C> method_56436(class_9139<? super B, T1> codec1, Function<C, T1> getter1,
            class_9139<? super B, T2> codec2, Function<C, T2> getter2, class_9139<? super B, T3> codec3, Function<C, T3> getter3,
            Function3<T1, T2, T3, C> make) {
        return of((buf, c) -> {
            codec1.encode(buf, getter1.apply(c));
            codec2.encode(buf, getter2.apply(c));
            codec3.encode(buf, getter3.apply(c));
        }, buf -> make.apply(codec1.decode(buf), codec2.decode(buf), codec3.decode(buf)));
    }
}
