// Stand-in for com.mojang.serialization.DataResult: a decode/encode result, or an error message (with an optional partial result).
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Keeps no Lifecycle, which DFU's DataResult carries beside each result.
 */
public final class DataResult<R> {
    private final R result;
    private final String error;
    private final boolean hasResult;

    private DataResult(R result, String error, boolean hasResult) {
        this.result = result;
        this.error = error;
        this.hasResult = hasResult;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null, true);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        // The message is made here at once, unlike DFU, which keeps the supplier and builds the
        // message only when asked for it.
        return new DataResult<>(null, message.get(), false);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) {
        return new DataResult<>(partial, message.get(), true);
    }

    public boolean isSuccess() { return error == null; }
    public boolean isError() { return error != null; }

    /** The value when there is no error. */
    public Optional<R> result() {
        return error == null ? Optional.ofNullable(result) : Optional.empty();
    }

    /** The error message when there is one. */
    public Optional<String> error() {
        // Gives the message string itself; DFU's error() gives an error object that holds the
        // message and any partial result.
        return Optional.ofNullable(error);
    }

    public Optional<String> errorMessage() {
        return error();
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) {
            onError.accept(error);
        }
        return hasResult ? Optional.ofNullable(result) : Optional.empty();
    }

    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (error != null) {
            onError.accept(error);
            if (!(allowPartial && hasResult)) {
                throw new RuntimeException(error);
            }
        }
        return result;
    }

    public R getOrThrow() {
        if (error != null) {
            throw new IllegalStateException(error);
        }
        return result;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        if (!hasResult) {
            return new DataResult<>(null, error, false);
        }
        return new DataResult<>(function.apply(result), error, true);
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (!hasResult) {
            return new DataResult<>(null, error, false);
        }
        DataResult<T> next = function.apply(result);
        if (error == null) {
            return next;
        }
        String joined = next.error == null ? error : error + "; " + next.error;
        return new DataResult<>(next.result, joined, next.hasResult);
    }

    public DataResult<R> mapError(Function<String, String> function) {
        return error == null ? this : new DataResult<>(result, function.apply(error), hasResult);
    }

    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (error == null) {
            return this;
        }
        onError.accept(error);
        return hasResult ? success(result) : this;
    }

    public DataResult<R> setPartial(R partial) {
        return error == null ? this : new DataResult<>(partial, error, true);
    }

    @Override
    public String toString() {
        return error == null ? "DataResult.Success[" + result + "]" : "DataResult.Error['" + error + "']";
    }
}
