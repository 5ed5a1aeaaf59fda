// Stand-in for net.minecraftforge.registries.DeferredRegister: values named now, registered at the registry event.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * register(name, supplier) gives a RegistryObject at once; register(bus) makes the entries go into the
 * registry when the bus posts the RegisterEvent of this registry (suppliers are called then, in order).
 */
public class DeferredRegister<T> {
    /**
     * Forge's DeferredRegister keeps no static set of used registry keys; this stub adds one for
     * usedRegistryKeys().
     */
    private static final Set<ResourceKey<? extends Registry<?>>> USED_KEYS = Collections.synchronizedSet(new LinkedHashSet<>());

    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean seenRegisterEvent;
    private boolean registeredOnBus;

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
        USED_KEYS.add(registryKey);
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> reg, String modid) {
        return new DeferredRegister<>(reg.getRegistryKey(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key, modid);
    }

    public static <B> DeferredRegister<B> create(ResourceLocation registryName, String modid) {
        return new DeferredRegister<>(ResourceKey.m_135788_(registryName), modid);
    }

    /** Registry keys any DeferredRegister was made for (the loader fires their events). */
    public static Set<ResourceKey<? extends Registry<?>>> usedRegistryKeys() {
        synchronized (USED_KEYS) {
            return new LinkedHashSet<>(USED_KEYS);
        }
    }

    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent)
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        Objects.requireNonNull(name);
        Objects.requireNonNull(sup);
        ResourceLocation id = new ResourceLocation(modid, name);
        RegistryObject<I> ret = RegistryObject.create(id, registryKey, modid);
        if (entries.putIfAbsent((RegistryObject<T>) ret, sup) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        return ret;
    }

    public <I extends T> RegistryObject<I> register(String name, Function<ResourceLocation, ? extends I> func) {
        return register(name, () -> func.apply(new ResourceLocation(modid, name)));
    }

    /** Joins the mod bus: the entries go into the registry at this registry's RegisterEvent. */
    public void register(IEventBus bus) {
        if (registeredOnBus) throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        registeredOnBus = true;
        bus.addListener(net.minecraftforge.eventbus.api.EventPriority.NORMAL, false, RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        if (!event.getRegistryKey().equals(registryKey)) return;
        seenRegisterEvent = true;
        // Forge also points each RegistryObject at its newly registered value here. In this stub
        // RegistryObject looks the value up by id instead, so nothing is updated.
        for (Map.Entry<RegistryObject<T>, Supplier<? extends T>> e : entries.entrySet()) {
            ResourceLocation id = e.getKey().getId();
            event.register(registryKey, id, () -> e.getValue().get());
        }
    }

    public Collection<RegistryObject<T>> getEntries() { return Collections.unmodifiableSet(entries.keySet()); }

    public ResourceKey<? extends Registry<T>> getRegistryKey() { return registryKey; }

    public ResourceLocation getRegistryName() { return registryKey.m_135782_(); }
}
