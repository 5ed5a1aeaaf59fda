// Stand-in for com.mojang.serialization.DynamicOps: how to read and make values of one serialized format (JSON, NBT...).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();

    T createNumeric(Number value);

    T createString(String value);

    T createBoolean(boolean value);

    T createList(Stream<T> values);

    T createMap(Map<T, T> values);

    DataResult<Number> getNumberValue(T input);

    DataResult<String> getStringValue(T input);

    DataResult<Stream<T>> getStream(T input);

    DataResult<MapLike<T>> getMap(T input);

    default T createInt(int value) { return createNumeric(value); }
    default T createFloat(float value) { return createNumeric(value); }
    default T createDouble(double value) { return createNumeric(value); }
    default T createLong(long value) { return createNumeric(value); }
    default T createByte(byte value) { return createNumeric(value); }
    default T createShort(short value) { return createNumeric(value); }

    default DataResult<Boolean> getBooleanValue(T input) {
        return getNumberValue(input).map(n -> n.byteValue() != 0);
    }

    default Number getNumberValue(T input, Number defaultValue) {
        return getNumberValue(input).result().orElse(defaultValue);
    }

    default DataResult<Stream<Pair<T, T>>> getMapValues(T input) {
        return getMap(input).map(MapLike::entries);
    }

    default DataResult<T> get(T input, String key) {
        return getMap(input).flatMap(map -> {
            T value = map.get(key);
            return value == null ? DataResult.error(() -> "No key " + key + " in " + input) : DataResult.success(value);
        });
    }

    /** {@code map} (a map or empty) with {@code values} added. */
    default DataResult<T> mergeToMap(T map, Map<T, T> values) {
        Map<T, T> all = new LinkedHashMap<>();
        if (map != null && !map.equals(empty())) {
            DataResult<MapLike<T>> existing = getMap(map);
            if (existing.isError()) {
                return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
            }
            existing.result().get().entries().forEach(p -> all.put(p.getFirst(), p.getSecond()));
        }
        all.putAll(values);
        return DataResult.success(createMap(all));
    }

    default DataResult<T> mergeToList(T list, T value) {
        // A non-empty non-list input is read as empty and the merge succeeds; DFU's JsonOps
        // instead returns an error with that input as partial.
        Stream<T> head = (list == null || list.equals(empty())) ? Stream.empty() : getStream(list).result().orElse(Stream.empty());
        List<T> all = Stream.concat(head, Stream.of(value)).collect(Collectors.toList());
        return DataResult.success(createList(all.stream()));
    }

    /** The same value written with another format's ops. */
    default <U> U convertTo(DynamicOps<U> outOps, T input) {
        if (input == null || input.equals(empty())) {
            return outOps.empty();
        }
        DataResult<MapLike<T>> map = getMap(input);
        if (map.isSuccess()) {
            Map<U, U> out = new LinkedHashMap<>();
            map.result().get().entries().forEach(p -> out.put(convertTo(outOps, p.getFirst()), convertTo(outOps, p.getSecond())));
            return outOps.createMap(out);
        }
        DataResult<Stream<T>> list = getStream(input);
        if (list.isSuccess()) {
            return outOps.createList(list.result().get().map(v -> convertTo(outOps, v)));
        }
        // In compressed JSON a number passes here and becomes a string; DFU's JsonOps keeps it a
        // number.
        DataResult<String> string = getStringValue(input);
        if (string.isSuccess()) {
            return outOps.createString(string.result().get());
        }
        // JSON booleans land here and become 1 or 0; DFU's JsonOps keeps them booleans.
        DataResult<Number> number = getNumberValue(input);
        if (number.isSuccess()) {
            return outOps.createNumeric(number.result().get());
        }
        return outOps.empty();
    }
}
