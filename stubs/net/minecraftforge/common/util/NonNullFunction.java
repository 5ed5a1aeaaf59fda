// Stand-in for net.minecraftforge.common.util.NonNullFunction: a function of non-null values.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullFunction<T, R> {
    R apply(T t);
}
