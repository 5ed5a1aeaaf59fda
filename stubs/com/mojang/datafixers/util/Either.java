// Stand-in for com.mojang.datafixers.util.Either: holds either a left or a right value.
package com.mojang.datafixers.util;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

public abstract class Either<L, R> {
    private Either() {
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Left<>(value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Right<>(value);
    }

    public abstract Optional<L> left();

    public abstract Optional<R> right();

    public abstract <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r);

    public <C> Either<C, R> mapLeft(Function<? super L, ? extends C> l) {
        return map(v -> Either.<C, R>left(l.apply(v)), Either::right);
    }

    public <C> Either<L, C> mapRight(Function<? super R, ? extends C> r) {
        return map(Either::left, v -> Either.<L, C>right(r.apply(v)));
    }

    public <C, D> Either<C, D> mapBoth(Function<? super L, ? extends C> l, Function<? super R, ? extends D> r) {
        return map(v -> Either.<C, D>left(l.apply(v)), v -> Either.<C, D>right(r.apply(v)));
    }

    public Either<L, R> ifLeft(Consumer<? super L> consumer) {
        left().ifPresent(consumer);
        return this;
    }

    public Either<L, R> ifRight(Consumer<? super R> consumer) {
        right().ifPresent(consumer);
        return this;
    }

    public Either<R, L> swap() {
        return map(Either::right, Either::left);
    }

    /**
     * Throws IllegalStateException with the right value in its message, where DataFixerUpper's
     * orThrow throws RuntimeException, wrapping the right value as its cause when it is a
     * Throwable; code that catches by exception type sees the difference.
     */
    public L orThrow() {
        return left().orElseThrow(() -> new IllegalStateException("Either holds a right value: " + right().orElse(null)));
    }

    private static final class Left<L, R> extends Either<L, R> {
        private final L value;

        Left(L value) { this.value = value; }

        @Override public Optional<L> left() { return Optional.of(value); }
        @Override public Optional<R> right() { return Optional.empty(); }
        @Override public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return l.apply(value); }
        @Override public boolean equals(Object o) { return o instanceof Left<?, ?> other && Objects.equals(value, other.value); }
        @Override public int hashCode() { return Objects.hashCode(value); }
        @Override public String toString() { return "Left[" + value + "]"; }
    }

    private static final class Right<L, R> extends Either<L, R> {
        private final R value;

        Right(R value) { this.value = value; }

        @Override public Optional<L> left() { return Optional.empty(); }
        @Override public Optional<R> right() { return Optional.of(value); }
        @Override public <T> T map(Function<? super L, ? extends T> l, Function<? super R, ? extends T> r) { return r.apply(value); }
        @Override public boolean equals(Object o) { return o instanceof Right<?, ?> other && Objects.equals(value, other.value); }
        @Override public int hashCode() { return Objects.hashCode(value); }
        @Override public String toString() { return "Right[" + value + "]"; }
    }
}
