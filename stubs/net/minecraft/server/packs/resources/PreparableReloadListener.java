// Stand-in for net.minecraft.server.packs.resources.PreparableReloadListener: something reloaded with the resources.
package net.minecraft.server.packs.resources;

/** A listener run when resources load; the stand-in runs it at once, on the calling thread. */
public interface PreparableReloadListener {
    /** Loads from the manager (stand-in entry point). */
    void reload(ResourceManager manager);
    default String m_7812_() { return getClass().getSimpleName(); }
    default String getName() { return m_7812_(); }
}
