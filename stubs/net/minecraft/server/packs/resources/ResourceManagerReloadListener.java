// Stand-in for net.minecraft.server.packs.resources.ResourceManagerReloadListener (part 5-core): members the mod calls, written from its calls.
package net.minecraft.server.packs.resources;

/** Told when resources are (re)loaded. */
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager manager);
    default void onResourceManagerReload(ResourceManager manager) { m_6213_(manager); }
    @Override default void reload(ResourceManager manager) { m_6213_(manager); }
}
