// Stand-in for net.minecraft.core.MappedRegistry: the one shared store per registry key, also read by Forge's registries.
package net.minecraft.core;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps what is registered, in registration order. One instance per registry key:
 * {@link #of(ResourceKey)} (BuiltInRegistries, Registries + RegistryAccess, and ForgeRegistries all read it).
 * A fallback factory may create values on first lookup (e.g. damage types read from data JSON).
 */
public class MappedRegistry<T> implements Registry<T> {
    private static final Map<ResourceLocation, MappedRegistry<?>> ALL = new ConcurrentHashMap<>();

    private final ResourceKey<? extends Registry<T>> key;
    private final LinkedHashMap<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final IdentityHashMap<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private final List<T> byNumber = new ArrayList<>();
    private final IdentityHashMap<T, Integer> numbers = new IdentityHashMap<>();
    private final Map<ResourceLocation, Holder.Reference<T>> holders = new HashMap<>();
    private Function<ResourceLocation, T> fallback;
    private ResourceLocation defaultId;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** The shared registry for a registry key (made on first use). */
    @SuppressWarnings("unchecked")
    public static <T> MappedRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) ALL.computeIfAbsent(key.m_135782_(), k -> new MappedRegistry<>(key));
    }

    /** The shared registry by registry name (e.g. "minecraft:item"), or null if never made. */
    public static MappedRegistry<?> byName(ResourceLocation registryName) { return ALL.get(registryName); }

    public static Collection<MappedRegistry<?>> all() { return Collections.unmodifiableCollection(ALL.values()); }

    /** Values not registered are made by this factory on first lookup (and then registered). */
    public synchronized void setFallback(Function<ResourceLocation, T> factory) { this.fallback = factory; }

    /** Lookups of an unknown id answer the value at this id (like a defaulted registry: air for blocks/items). */
    public synchronized void setDefaultId(ResourceLocation id) { this.defaultId = id; }

    public synchronized Holder.Reference<T> register(ResourceLocation id, T value) {
        // Registering an id twice replaces its value here; Minecraft's MappedRegistry throws on a
        // duplicate key.
        T old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
        if (!numbers.containsKey(value)) {
            numbers.put(value, byNumber.size());
            byNumber.add(value);
        }
        Holder.Reference<T> h = holderFor(id);
        h.bind(value);
        return h;
    }

    public synchronized Holder.Reference<T> register(ResourceKey<T> k, T value) { return register(k.m_135782_(), value); }

    private Holder.Reference<T> holderFor(ResourceLocation id) {
        return holders.computeIfAbsent(id, i -> new Holder.Reference<>(this, ResourceKey.m_135785_(key, i)));
    }

    public synchronized int size() { return byId.size(); }
    public synchronized Map<ResourceLocation, T> entries() { return new LinkedHashMap<>(byId); }

    @Override public ResourceKey<? extends Registry<T>> m_123023_() { return key; }

    @Override public synchronized int m_7447_(T value) { Integer n = numbers.get(value); return n == null ? -1 : n; }
    /**
     * Out-of-range ids give null even with a default id, unlike Minecraft's defaulted registries,
     * which answer the default.
     */
    @Override public synchronized T m_7942_(int id) { return id >= 0 && id < byNumber.size() ? byNumber.get(id) : null; }

    @Override public synchronized T m_7745_(ResourceLocation id) {
        if (id == null) return null;
        T v = byId.get(id);
        // Unknown ids may be made and registered here on lookup; Minecraft's get answers null or
        // the default.
        if (v == null && fallback != null) {
            v = fallback.apply(id);
            if (v != null) register(id, v);
        }
        if (v == null && defaultId != null) v = byId.get(defaultId);
        return v;
    }
    @Override public T m_6246_(ResourceKey<T> k) { return k == null ? null : m_7745_(k.m_135782_()); }
    @Override public synchronized ResourceLocation m_7981_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? defaultId : id;
    }
    @Override public synchronized Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }
    @Override public synchronized boolean m_7804_(ResourceLocation id) { return byId.containsKey(id); }
    @Override public synchronized Set<ResourceLocation> m_6566_() { return new LinkedHashSet<>(byId.keySet()); }

    @Override public synchronized Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> k) {
        T v = m_7745_(k.m_135782_());
        return v == null ? Optional.empty() : Optional.of(holderFor(k.m_135782_()));
    }
    @Override public synchronized Holder<T> m_263177_(T value) {
        ResourceLocation id = byValue.get(value);
        return id == null ? Holder.m_205709_(value) : holderFor(id);
    }

    @Override public synchronized Iterator<T> iterator() { return new ArrayList<>(byId.values()).iterator(); }

    @Override public String toString() { return "Registry[" + key.m_135782_() + ", " + size() + " entries]"; }
}
