// Stand-in for net.minecraftforge.registries.ForgeRegistry: IForgeRegistry over the game's shared registry store.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Reads and writes the same {@link MappedRegistry} that BuiltInRegistries uses for the key. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;

    public ForgeRegistry(ResourceKey<Registry<V>> key) {
        this.key = key;
    }

    /** The backing store. */
    public MappedRegistry<V> store() { return MappedRegistry.of(key); }

    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }

    @Override public ResourceLocation getRegistryName() { return key.m_135782_(); }

    @Override public void register(String name, V value) { register(new ResourceLocation(name), value); }

    /**
     * This accepts writes at any time, while Forge throws once the registry is frozen after
     * loading.
     */
    @Override public void register(ResourceLocation name, V value) {
        if (value == null) throw new NullPointerException("Can't register null under " + name + " in " + getRegistryName());
        MappedRegistry<V> s = store();
        synchronized (s) {
            if (s.m_7804_(name))
                throw new IllegalStateException("Registry " + getRegistryName() + ": id " + name + " is already registered");
            s.register(name, value);
        }
    }

    @Override public boolean containsKey(ResourceLocation name) { return store().m_7804_(name); }

    @Override public boolean containsValue(V value) { return store().m_7854_(value).isPresent(); }

    @Override public boolean isEmpty() { return store().size() == 0; }

    /** The value at an id; for registries with a default (blocks, items: air) the default when absent, else null. */
    @Override public V getValue(ResourceLocation name) { return store().m_7745_(name); }

    /** The id of a value; for registries with a default, the default id when absent, else null. */
    @Override public ResourceLocation getKey(V value) { return store().m_7981_(value); }

    @Override public Optional<ResourceKey<V>> getResourceKey(V value) { return store().m_7854_(value); }

    @Override public Set<ResourceLocation> getKeys() { return Collections.unmodifiableSet(store().m_6566_()); }

    @Override public Collection<V> getValues() { return Collections.unmodifiableCollection(store().entries().values()); }

    @Override public Set<Map.Entry<ResourceKey<V>, V>> getEntries() {
        Set<Map.Entry<ResourceKey<V>, V>> out = new LinkedHashSet<>();
        for (Map.Entry<ResourceLocation, V> e : store().entries().entrySet())
            out.add(new AbstractMap.SimpleImmutableEntry<>(ResourceKey.m_135785_(key, e.getKey()), e.getValue()));
        return Collections.unmodifiableSet(out);
    }

    @Override public Iterator<V> iterator() { return getValues().iterator(); }

    @Override public String toString() { return "ForgeRegistry[" + getRegistryName() + "]"; }
}
