// Stand-in for net.minecraft.resources.ResourceKey: members the mod calls, written from its calls.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Registry;

/** A typed id: the registry's id plus the element's id. Interned so == works. */
public class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> INTERNED = new ConcurrentHashMap<>();
    private final ResourceLocation registryName;
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation registryName, ResourceLocation location) {
        this.registryName = registryName;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(ResourceLocation reg, ResourceLocation loc) {
        return (ResourceKey<T>) INTERNED.computeIfAbsent(reg + "|" + loc, k -> new ResourceKey<>(reg, loc));
    }

    /** Key of an element of the registry named by registryKey. */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return intern(registryKey.location, location);
    }
    public static <T> ResourceKey<T> create(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation location) {
        return m_135785_(registryKey, location);
    }

    /** Key of a registry itself (its parent is the root registry "minecraft:root"). */
    public static <T> ResourceKey<Registry<T>> m_135788_(ResourceLocation registryName) {
        return intern(new ResourceLocation("minecraft", "root"), registryName);
    }
    public static <T> ResourceKey<Registry<T>> createRegistryKey(ResourceLocation registryName) { return m_135788_(registryName); }

    public ResourceLocation m_135782_() { return location; }
    public ResourceLocation location() { return location; }
    public ResourceLocation m_211136_() { return registryName; }
    public ResourceLocation registry() { return registryName; }

    public boolean m_135783_(ResourceKey<? extends Registry<?>> registryKey) {
        return registryName.equals(registryKey.location);
    }
    public boolean isFor(ResourceKey<? extends Registry<?>> registryKey) { return m_135783_(registryKey); }

    @Override public String toString() { return "ResourceKey[" + registryName + " / " + location + "]"; }
}
