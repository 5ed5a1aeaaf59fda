// Stand-in for com.mojang.serialization.Codec: reads and writes one kind of value in any DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Either;
import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

public interface Codec<A> extends Encoder<A>, Decoder<A> {

    // ---- primitives ----

    private static <A> Codec<A> primitive(String name, Function<DynamicOps<?>, Function<Object, DataResult<A>>> read,
            PrimitiveWriter<A> write) {
        return new Codec<>() {
            @SuppressWarnings("unchecked")
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return read.apply(ops).apply(input).map(a -> Pair.of(a, ops.empty()));
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                // Ignores prefix and returns the bare primitive, where Mojang's primitive codecs
                // merge the value into prefix through ops.mergeToPrimitive, so a non-empty prefix
                // gives a different result here.
                return DataResult.success(write.write(ops, input));
            }

            @Override
            public String toString() {
                return name;
            }
        };
    }

    interface PrimitiveWriter<A> {
        <T> T write(DynamicOps<T> ops, A value);
    }

    @SuppressWarnings("unchecked")
    private static <T> DynamicOps<Object> raw(DynamicOps<T> ops) {
        return (DynamicOps<Object>) ops;
    }

    Codec<Boolean> BOOL = primitive("Bool", ops -> in -> raw(ops).getBooleanValue(in), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Boolean v) { return ops.createBoolean(v); }
    });
    Codec<Byte> BYTE = primitive("Byte", ops -> in -> raw(ops).getNumberValue(in).map(Number::byteValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Byte v) { return ops.createByte(v); }
    });
    Codec<Short> SHORT = primitive("Short", ops -> in -> raw(ops).getNumberValue(in).map(Number::shortValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Short v) { return ops.createShort(v); }
    });
    Codec<Integer> INT = primitive("Int", ops -> in -> raw(ops).getNumberValue(in).map(Number::intValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Integer v) { return ops.createInt(v); }
    });
    Codec<Long> LONG = primitive("Long", ops -> in -> raw(ops).getNumberValue(in).map(Number::longValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Long v) { return ops.createLong(v); }
    });
    Codec<Float> FLOAT = primitive("Float", ops -> in -> raw(ops).getNumberValue(in).map(Number::floatValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Float v) { return ops.createFloat(v); }
    });
    Codec<Double> DOUBLE = primitive("Double", ops -> in -> raw(ops).getNumberValue(in).map(Number::doubleValue), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, Double v) { return ops.createDouble(v); }
    });
    Codec<String> STRING = primitive("String", ops -> in -> raw(ops).getStringValue(in), new PrimitiveWriter<>() {
        public <T> T write(DynamicOps<T> ops, String v) { return ops.createString(v); }
    });

    // ---- builders ----

    static <A> Codec<A> of(Encoder<A> encoder, Decoder<A> decoder) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
                return decoder.decode(ops, input);
            }

            @Override
            public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
                return encoder.encode(input, ops, prefix);
            }
        };
    }

    /** Always decodes to {@code value}; writes nothing. */
    static <A> Codec<A> unit(A value) {
        return unit(() -> value);
    }

    static <A> Codec<A> unit(Supplier<A> value) {
        return MapCodec.unit(value).codec();
    }

    static <A> Codec<List<A>> list(Codec<A> element) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getStream(input).flatMap(stream -> {
                    List<A> out = new ArrayList<>();
                    List<String> errors = new ArrayList<>();
                    for (T value : stream.collect(Collectors.toList())) {
                        DataResult<A> one = element.parse(ops, value);
                        one.result().ifPresent(out::add);
                        one.error().ifPresent(errors::add);
                    }
                    // Returns a mutable ArrayList with the whole input as remainder, where
                    // DataFixerUpper's list codec returns an immutable list and a list of the
                    // failed elements as remainder.
                    if (!errors.isEmpty()) {
                        return DataResult.error(() -> String.join("; ", errors), Pair.of(out, input));
                    }
                    return DataResult.success(Pair.of(out, input));
                });
            }

            @Override
            public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
                List<T> out = new ArrayList<>();
                for (A a : input) {
                    DataResult<T> one = element.encodeStart(ops, a);
                    // Stops at the first element that fails and returns its error alone, with no
                    // partial list; DataFixerUpper's list codec encodes every element, gathers all
                    // errors and merges the list into prefix, which createList below never sees.
                    if (one.isError()) {
                        return one;
                    }
                    out.add(one.result().orElse(ops.empty()));
                }
                return DataResult.success(ops.createList(out.stream()));
            }

            @Override
            public String toString() {
                return "ListCodec[" + element + "]";
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> elementCodec) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    List<String> errors = new ArrayList<>();
                    map.entries().forEach(entry -> {
                        DataResult<K> k = keyCodec.parse(ops, entry.getFirst());
                        DataResult<V> v = elementCodec.parse(ops, entry.getSecond());
                        k.error().ifPresent(errors::add);
                        v.error().ifPresent(errors::add);
                        if (k.isSuccess() && v.isSuccess()) {
                            out.put(k.result().get(), v.result().get());
                        }
                    });
                    if (!errors.isEmpty()) {
                        return DataResult.error(() -> String.join("; ", errors), Pair.of(out, input));
                    }
                    return DataResult.success(Pair.of(out, input));
                });
            }

            @Override
            public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
                Map<T, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : input.entrySet()) {
                    DataResult<T> k = keyCodec.encodeStart(ops, e.getKey());
                    DataResult<T> v = elementCodec.encodeStart(ops, e.getValue());
                    // Returns the first failing key error, else value error, and drops entries
                    // already built, where DataFixerUpper's map codec encodes every entry through
                    // a record builder and reports all errors together.
                    if (k.isError()) return k;
                    if (v.isError()) return v;
                    out.put(k.result().get(), v.result().get());
                }
                return ops.mergeToMap(prefix, out);
            }
        };
    }

    /** Tries {@code first}, then {@code second}. */
    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<Either<F, S>, T>> decode(DynamicOps<T> ops, T input) {
                DataResult<Pair<Either<F, S>, T>> left = first.decode(ops, input).map(p -> p.mapFirst(Either::left));
                if (left.isSuccess()) {
                    return left;
                }
                DataResult<Pair<Either<F, S>, T>> right = second.decode(ops, input).map(p -> p.mapFirst(Either::right));
                if (right.isSuccess()) {
                    return right;
                }
                return DataResult.error(() -> "Failed to parse either. First: " + left.error().orElse("")
                        + "; Second: " + right.error().orElse(""));
            }

            @Override
            public <T> DataResult<T> encode(Either<F, S> input, DynamicOps<T> ops, T prefix) {
                return input.map(l -> first.encode(l, ops, prefix), r -> second.encode(r, ops, prefix));
            }
        };
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.flatXmap(v -> check(v, min, max), v -> check(v, min, max));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.flatXmap(v -> check(v, min, max), v -> check(v, min, max));
    }

    static Codec<Double> doubleRange(double min, double max) {
        return DOUBLE.flatXmap(v -> check(v, min, max), v -> check(v, min, max));
    }

    private static <N extends Number & Comparable<N>> DataResult<N> check(N value, N min, N max) {
        if (value.compareTo(min) >= 0 && value.compareTo(max) <= 0) {
            return DataResult.success(value);
        }
        return DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]", value);
    }

    // ---- instance helpers ----

    default Codec<List<A>> listOf() {
        return list(this);
    }

    /** This value as field {@code name} of a map; decoding fails when the field is missing. */
    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.error(() -> "No key " + name + " in " + input);
                }
                return self.parse(ops, value).mapError(e -> name + ": " + e);
            }

            @Override
            public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return prefix.add(name, self.encodeStart(ops, input));
            }

            @Override
            public String toString() {
                return "Field[" + name + ": " + self + "]";
            }
        };
    }

    /** Field {@code name}, empty when missing. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            @Override
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
                T value = input.get(name);
                if (value == null) {
                    return DataResult.success(Optional.empty());
                }
                DataResult<A> parsed = self.parse(ops, value);
                return parsed.isSuccess() ? parsed.map(Optional::of) : DataResult.success(Optional.empty());
            }

            @Override
            public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
            }
        };
    }

    /** Field {@code name}, {@code defaultValue} when missing. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
                a -> java.util.Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond()));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return self.encode(from.apply(input), ops, prefix);
            }

            @Override
            public String toString() {
                return self + "[xmapped]";
            }
        };
    }

    /**
     * The codec built here has no toString, unlike DataFixerUpper's, which prints as this codec
     * followed by [flatXmapped].
     */
    @SuppressWarnings("unchecked")
    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to,
            Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
                return self.decode(ops, input).flatMap(p -> ((DataResult<S>) to.apply(p.getFirst())).map(s -> Pair.of(s, p.getSecond())));
            }

            @Override
            public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
                return ((DataResult<A>) from.apply(input)).flatMap(a -> self.encode(a, ops, prefix));
            }
        };
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
        return flatXmap(to, s -> DataResult.success(from.apply(s)));
    }

    default <S> Codec<S> flatComapMap(Function<? super A, ? extends S> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        return flatXmap(a -> DataResult.success(to.apply(a)), from);
    }

    /**
     * A codec for a family of values: the map's {@code typeKey} field is read with this codec, and
     * {@code codec} picks the codec for the rest of the map (written the other way round).
     */
    @SuppressWarnings("unchecked")
    default <E> Codec<E> dispatch(String typeKey, Function<? super E, ? extends A> type,
            Function<? super A, ? extends Codec<? extends E>> codec) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
                return ops.getMap(input).flatMap(map -> {
                    T typeValue = map.get(typeKey);
                    if (typeValue == null) {
                        return DataResult.error(() -> "Input does not contain a key [" + typeKey + "]: " + input);
                    }
                    return self.parse(ops, typeValue).flatMap(t -> {
                        Codec<E> inner = (Codec<E>) codec.apply(t);
                        if (inner == null) {
                            return DataResult.error(() -> "No codec for type " + t);
                        }
                        return inner.decode(ops, input).map(p -> Pair.of(p.getFirst(), input));
                    });
                });
            }

            @Override
            public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
                A t = type.apply(input);
                Codec<E> inner = (Codec<E>) codec.apply(t);
                return inner.encodeStart(ops, input).flatMap(body -> self.encodeStart(ops, t)
                        .flatMap(typeValue -> ops.mergeToMap(body, Map.of(ops.createString(typeKey), typeValue))))
                        .flatMap(full -> ops.mergeToMap(prefix, ops.getMap(full).result()
                                .map(m -> m.entries().collect(Collectors.toMap(Pair::getFirst, Pair::getSecond, (x, y) -> y, LinkedHashMap::new)))
                                .orElse(new LinkedHashMap<>())));
            }
        };
    }

    default Codec<A> stable() {
        // Returns this codec unchanged, where Mojang's stable() returns a copy marked with the
        // stable lifecycle.
        return this;
    }
}
