// Stand-in for net.minecraft.core.RegistryAccess: members the mod calls, written from its calls.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** Access to every registry by key; all read the shared {@link MappedRegistry} stores. */
public interface RegistryAccess {
    /** The one access object (levels and the server return it). */
    RegistryAccess SHARED = new RegistryAccess() {};

    default <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        @SuppressWarnings("unchecked")
        ResourceKey<? extends Registry<E>> k = (ResourceKey<? extends Registry<E>>) key;
        return MappedRegistry.of(k);
    }
    default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }

    /**
     * Never empty: unknown keys get a new registry; Minecraft answers empty.
     */
    default <E> Optional<Registry<E>> m_6632_(ResourceKey<? extends Registry<? extends E>> key) { return Optional.of(m_175515_(key)); }
    default <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) { return m_6632_(key); }

    /** The lookup interface (HolderLookup.Provider) is this same object here. */
    default <E> Registry<E> m_255025_(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }
    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) { return m_175515_(key); }
}
