// Stand-in for net.minecraft.core.Holder: members the mod calls, written from its calls.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A reference to a value, either direct or by registry key. */
public interface Holder<T> {
    T m_203334_();
    default T value() { return m_203334_(); }
    default T get() { return m_203334_(); }

    Optional<ResourceKey<T>> m_203543_();
    default Optional<ResourceKey<T>> unwrapKey() { return m_203543_(); }

    default boolean m_203373_(ResourceLocation id) { return m_203543_().map(k -> k.m_135782_().equals(id)).orElse(false); }
    default boolean is(ResourceLocation id) { return m_203373_(id); }
    default boolean m_203565_(ResourceKey<T> k) { return m_203543_().map(x -> x == k).orElse(false); }
    default boolean is(ResourceKey<T> k) { return m_203565_(k); }
    default boolean m_203656_(TagKey<T> tag) { return m_203543_().map(k -> tag.contains(k.m_135782_())).orElse(false); }
    default boolean is(TagKey<T> tag) { return m_203656_(tag); }
    default boolean m_203633_() { return true; }
    default boolean isBound() { return m_203633_(); }

    static <T> Holder<T> m_205709_(T value) { return new Direct<>(value); }
    static <T> Holder<T> direct(T value) { return m_205709_(value); }

    /** A holder of a plain value with no key. */
    class Direct<T> implements Holder<T> {
        private final T value;
        public Direct(T value) { this.value = value; }
        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.empty(); }
        @Override public String toString() { return "Direct{" + value + "}"; }
    }

    /** A holder of a registry key; its value is bound when registered (or looked up in its registry). */
    class Reference<T> implements Holder<T> {
        private final Registry<T> owner;
        private final ResourceKey<T> key;
        private T value;

        public Reference(Registry<T> owner, ResourceKey<T> key) {
            this.owner = owner;
            this.key = key;
        }

        public void bind(T value) { this.value = value; }

        public ResourceKey<T> m_205785_() { return key; }
        public ResourceKey<T> key() { return key; }

        @Override public T m_203334_() {
            // For an unbound value this stub looks the key up in its owning registry and caches
            // the result before failing; Minecraft's Reference throws for an unbound value with no
            // lookup.
            if (value == null && owner != null) value = owner.m_6246_(key);
            if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
            return value;
        }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.of(key); }
        @Override public boolean m_203633_() { return value != null; }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
