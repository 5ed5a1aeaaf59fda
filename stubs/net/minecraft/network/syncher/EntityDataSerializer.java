// Stand-in for net.minecraft.network.syncher.EntityDataSerializer: how a synched value is written, read and copied.
package net.minecraft.network.syncher;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.UnaryOperator;
import net.minecraft.network.FriendlyByteBuf;

/** Writes, reads and copies values of one type. */
public interface EntityDataSerializer<T> {
    void m_6856_(FriendlyByteBuf buf, T value);
    default void write(FriendlyByteBuf buf, T value) { m_6856_(buf, value); }
    T m_6709_(FriendlyByteBuf buf);
    default T read(FriendlyByteBuf buf) { return m_6709_(buf); }
    default T m_7020_(T value) { return value; }
    default T copy(T value) { return m_7020_(value); }
    default EntityDataAccessor<T> m_135021_(int id) { return new EntityDataAccessor<>(id, this); }
    default EntityDataAccessor<T> createAccessor(int id) { return m_135021_(id); }

    static <T> EntityDataSerializer<T> m_238095_(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
        return of(writer, reader, v -> v);
    }
    static <T> EntityDataSerializer<T> simple(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
        return m_238095_(writer, reader);
    }
    static <T> EntityDataSerializer<T> of(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader, UnaryOperator<T> copier) {
        return new EntityDataSerializer<T>() {
            @Override public void m_6856_(FriendlyByteBuf buf, T value) { writer.accept(buf, value); }
            @Override public T m_6709_(FriendlyByteBuf buf) { return reader.apply(buf); }
            @Override public T m_7020_(T value) { return copier.apply(value); }
        };
    }
}
