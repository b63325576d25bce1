// Stand-in for Minecraft's stream codec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface StreamCodec<B, V> {
    V decode(B buffer);

    void encode(B buffer, V value);

    static <B, V, T1, T2> StreamCodec<B, V> composite(StreamCodec<? super B, T1> codec1, Function<V, T1> getter1,
                                                      StreamCodec<? super B, T2> codec2, Function<V, T2> getter2,
                                                      BiFunction<T1, T2, V> factory) {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                T1 first = codec1.decode(buffer);
                return factory.apply(first, codec2.decode(buffer));
            }

            @Override
            public void encode(B buffer, V value) {
                codec1.encode(buffer, getter1.apply(value));
                codec2.encode(buffer, getter2.apply(value));
            }
        };
    }
}
