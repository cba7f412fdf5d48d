// Stand-in for DFU's Codec: a pair of functions between a value and a plain Java value
// (String, Number, Boolean, List, Map); DynamicOps turn that into NBT or another format.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<String> STRING = of(s -> s, o -> (String) o);
    Codec<Integer> INT = of(i -> i, o -> ((Number) o).intValue());
    Codec<Double> DOUBLE = of(d -> d, o -> ((Number) o).doubleValue());

    Object write(A value);

    A read(Object data);

    static <A> Codec<A> of(Function<A, Object> writer, Function<Object, A> reader) {
        return new Codec<>() {
            @Override
            public Object write(A value) {
                return writer.apply(value);
            }

            @Override
            public A read(Object data) {
                return reader.apply(data);
            }
        };
    }

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
        try {
            return DataResult.success(ops.fromJava(write(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot encode " + input + ": " + e);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(read(ops.toJava(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Cannot decode " + input + ": " + e);
        }
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of(s -> write(from.apply(s)), o -> to.apply(read(o)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            list.forEach(a -> out.add(write(a)));
            return out;
        }, o -> {
            List<A> out = new ArrayList<>();
            ((List<?>) o).forEach(e -> out.add(read(e)));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((value, map) -> map.put(name, write(value)), map -> {
            // A missing key throws IllegalArgumentException here, where DFU's fieldOf decoder
            // returns an error DataResult instead.
            if (!map.containsKey(name)) throw new IllegalArgumentException("No key " + name);
            return read(map.get(name));
        });
    }
}
