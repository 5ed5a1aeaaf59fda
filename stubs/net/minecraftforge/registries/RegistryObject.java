// Stand-in for net.minecraftforge.registries.RegistryObject: a handle on a value registered later.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Looks its value up in the registry by id: present once the registry event has registered it. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, IForgeRegistry<T> registry) {
        return new RegistryObject<>(name, registry.getRegistryKey());
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceLocation registryName, String modid) {
        return new RegistryObject<>(name, ResourceKey.m_135788_(registryName));
    }

    @SuppressWarnings("unchecked")
    private T lookup() {
        // Forge fills a RegistryObject's value when its registry event fires and then keeps it.
        // Here every call looks the id up in the current store again.
        MappedRegistry<?> store = MappedRegistry.byName(registryKey.m_135782_());
        if (store == null || !store.m_7804_(name)) return null;
        return (T) store.m_7745_(name);
    }

    /** The registered value; throws if it is not registered (yet). */
    @Override
    public T get() {
        T v = lookup();
        if (v == null) throw new NullPointerException("Registry Object not present: " + name);
        return v;
    }

    public boolean isPresent() { return lookup() != null; }

    public ResourceLocation getId() { return name; }

    @SuppressWarnings("unchecked")
    public ResourceKey<T> getKey() { return (ResourceKey<T>) ResourceKey.m_135785_((ResourceKey) registryKey, name); }

    /**
     * Forge's getHolder gives an optional Holder. This stub gives the bare value, the same as
     * asOptional.
     */
    public Optional<T> getHolder() { return Optional.ofNullable(lookup()); }

    public Optional<T> asOptional() { return Optional.ofNullable(lookup()); }

    public T orElse(T other) {
        T v = lookup();
        return v != null ? v : other;
    }

    public void ifPresent(java.util.function.Consumer<? super T> consumer) {
        T v = lookup();
        if (v != null) consumer.accept(v);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RegistryObject<?> r && r.name.equals(name) && r.registryKey.equals(registryKey);
    }

    @Override
    public int hashCode() { return name.hashCode() * 31 + registryKey.hashCode(); }

    @Override
    public String toString() { return "RegistryObject[" + name + "]"; }
}
