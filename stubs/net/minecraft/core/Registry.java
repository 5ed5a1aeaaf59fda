// Stand-in for net.minecraft.core.Registry: members the mod calls, written from its calls.
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/** A registry: ids to values. The one implementation is {@link MappedRegistry} (a shared store per registry key). */
public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> m_123023_();
    default ResourceKey<? extends Registry<T>> key() { return m_123023_(); }

    /** Numeric id of a value (-1 if absent). */
    int m_7447_(T value);
    default int getId(T value) { return m_7447_(value); }
    T m_7942_(int id);
    default T byId(int id) { return m_7942_(id); }

    T m_7745_(ResourceLocation id);
    default T get(ResourceLocation id) { return m_7745_(id); }
    T m_6246_(ResourceKey<T> key);
    default T get(ResourceKey<T> key) { return m_6246_(key); }

    ResourceLocation m_7981_(T value);
    default ResourceLocation getKey(T value) { return m_7981_(value); }
    Optional<ResourceKey<T>> m_7854_(T value);
    default Optional<ResourceKey<T>> getResourceKey(T value) { return m_7854_(value); }

    boolean m_7804_(ResourceLocation id);
    default boolean containsKey(ResourceLocation id) { return m_7804_(id); }
    Set<ResourceLocation> m_6566_();
    default Set<ResourceLocation> keySet() { return m_6566_(); }

    default Optional<T> m_6612_(ResourceLocation id) { return Optional.ofNullable(m_7745_(id)); }
    default Optional<T> getOptional(ResourceLocation id) { return m_6612_(id); }

    Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> key);
    default Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return m_203636_(key); }
    default Holder.Reference<T> m_246971_(ResourceKey<T> key) {
        return m_203636_(key).orElseThrow(() -> new IllegalStateException("Missing key in " + m_123023_() + ": " + key));
    }
    default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) { return m_246971_(key); }
    Holder<T> m_263177_(T value);
    default Holder<T> wrapAsHolder(T value) { return m_263177_(value); }

    /** Values in a tag (read from data JSON). */
    default Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        java.util.List<Holder<T>> out = new java.util.ArrayList<>();
        for (ResourceLocation id : tag.members()) {
            // Members resolve through get, so an unknown id may yield a fallback-made or
            // default-id entry instead of being skipped; Minecraft returns the holders bound to
            // the tag at data load.
            T v = m_7745_(id);
            if (v != null) out.add(m_263177_(v));
        }
        return out;
    }
    default Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return m_206058_(tag); }

    /** Registers a value under id in the given registry; returns the value. */
    @SuppressWarnings("unchecked")
    static <V, T extends V> T m_122965_(Registry<V> registry, ResourceLocation id, T value) {
        ((MappedRegistry<V>) registry).register(id, value);
        // No frozen-registry check is made, unlike Minecraft, which throws once a registry is
        // frozen; a repeated id replaces the earlier value.
        return value;
    }
    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { return m_122965_(registry, id, value); }
    static <V, T extends V> T m_122961_(Registry<V> registry, String id, T value) { return m_122965_(registry, new ResourceLocation(id), value); }
    static <V, T extends V> T register(Registry<V> registry, String id, T value) { return m_122961_(registry, id, value); }
    static <V, T extends V> T m_194579_(Registry<V> registry, ResourceKey<V> key, T value) { return m_122965_(registry, key.m_135782_(), value); }
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return m_194579_(registry, key, value); }
}
