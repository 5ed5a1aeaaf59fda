// Stand-in for net.minecraftforge.common.util.NonNullSupplier: a supplier that never answers null.
package net.minecraftforge.common.util;

@FunctionalInterface
public interface NonNullSupplier<T> {
    T get();
}
