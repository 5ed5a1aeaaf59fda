// Stand-in for com.mojang.serialization.RecordBuilder: collects named fields while a record is encoded, then makes the map.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

public class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final Map<T, T> fields = new LinkedHashMap<>();
    private String error;

    public RecordBuilder(DynamicOps<T> ops) {
        this.ops = ops;
    }

    public DynamicOps<T> ops() {
        return ops;
    }

    public RecordBuilder<T> add(String key, T value) {
        fields.put(ops.createString(key), value);
        return this;
    }

    public RecordBuilder<T> add(T key, T value) {
        fields.put(key, value);
        return this;
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        // A failed value is left out even when it has a partial result; DFU's builder adds the
        // partial value and keeps the error.
        value.result().ifPresent(v -> fields.put(ops.createString(key), v));
        value.error().ifPresent(this::addError);
        return this;
    }

    public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
        result.error().ifPresent(this::addError);
        return this;
    }

    private void addError(String message) {
        error = error == null ? message : error + "; " + message;
    }

    /** The record merged into {@code prefix} (a map or empty). */
    public DataResult<T> build(T prefix) {
        DataResult<T> merged = ops.mergeToMap(prefix, fields);
        if (error != null) {
            String message = error;
            return merged.flatMap(v -> DataResult.error(() -> message, v));
        }
        return merged;
    }
}
