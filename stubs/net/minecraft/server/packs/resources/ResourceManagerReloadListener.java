// Stand-in for net.minecraft.server.packs.resources.ResourceManagerReloadListener: members the mod calls, written from its calls.
package net.minecraft.server.packs.resources;

/** Told when resources are (re)loaded. */
public interface ResourceManagerReloadListener extends PreparableReloadListener {
    void m_6213_(ResourceManager manager);
    default void onResourceManagerReload(ResourceManager manager) { m_6213_(manager); }
    @Override default void reload(ResourceManager manager) { m_6213_(manager); }
}
