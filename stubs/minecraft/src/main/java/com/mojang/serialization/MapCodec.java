// Stand-in for DFU's MapCodec: reads and writes a value as fields of a map (a record's codec).
package com.mojang.serialization;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract void write(A value, Map<String, Object> out);

    /**
     * Read failures propagate as exceptions here, where DFU's MapCodec decode returns an error
     * DataResult.
     */
    public abstract A read(Map<String, ?> in);

    public static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> writer, Function<Map<String, ?>, A> reader) {
        return new MapCodec<>() {
            @Override
            public void write(A value, Map<String, Object> out) {
                writer.accept(value, out);
            }

            @Override
            public A read(Map<String, ?> in) {
                return reader.apply(in);
            }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of((a, map) -> { }, map -> value.get());
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((s, map) -> write(from.apply(s), map), map -> to.apply(read(map)));
    }
}
