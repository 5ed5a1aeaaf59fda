// Stand-in for net.minecraftforge.registries.RegisterEvent: posted on the mod bus once per registry to fill it.
package net.minecraftforge.registries;

import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

/** register(...) calls only act when their registry key is this event's. */
public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) {
        this.registryKey = registryKey;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> getVanillaRegistry() { return (Registry<T>) MappedRegistry.of((ResourceKey) registryKey); }

    /**
     * This always gives a ForgeRegistry wrapper, whatever the key. Forge gives null when the
     * event's registry is not a Forge registry.
     */
    @SuppressWarnings("unchecked")
    public <T> IForgeRegistry<T> getForgeRegistry() { return new ForgeRegistry<>((ResourceKey<Registry<T>>) (ResourceKey<?>) registryKey); }

    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (!registryKey.equals(key)) return;
        store(key).register(name, valueSupplier.get());
    }

    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (!registryKey.equals(key)) return;
        ForgeRegistry<T> reg = store(key);
        consumer.accept(reg::register);
    }

    @SuppressWarnings("unchecked")
    private static <T> ForgeRegistry<T> store(ResourceKey<? extends Registry<T>> key) {
        return new ForgeRegistry<>((ResourceKey<Registry<T>>) key);
    }

    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(ResourceLocation name, T value);

        default void register(String name, T value) { register(new ResourceLocation(name), value); }

        default void register(ResourceKey<T> key, T value) { register(key.m_135782_(), value); }
    }

    @Override
    public String toString() { return "RegisterEvent[" + registryKey.m_135782_() + "]"; }
}
