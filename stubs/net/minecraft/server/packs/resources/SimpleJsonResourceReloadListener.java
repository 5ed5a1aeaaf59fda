// Stand-in for net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener: members the mod calls, written from its calls.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

/** Reads every &lt;ns&gt;/&lt;directory&gt;/*.json and hands them (id without folder and ".json") to apply. */
public abstract class SimpleJsonResourceReloadListener implements PreparableReloadListener {
    private final Gson gson;
    private final String directory;

    public SimpleJsonResourceReloadListener(Gson gson, String directory) { this.gson = gson; this.directory = directory; }

    /** Reads the JSON files. */
    protected Map<ResourceLocation, JsonElement> m_5944_(ResourceManager manager, ProfilerFiller profiler) {
        Map<ResourceLocation, JsonElement> out = new HashMap<>();
        for (Map.Entry<ResourceLocation, Resource> e : manager.m_214159_(directory, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String p = e.getKey().m_135815_();
            ResourceLocation id = new ResourceLocation(e.getKey().m_135827_(), p.substring(directory.length() + 1, p.length() - 5));
            try (Reader r = e.getValue().m_215508_()) {
                JsonElement json = GsonHelper.m_263475_(gson, r, JsonElement.class);
                // A repeated id has already replaced the earlier JSON before this throw, and the
                // catch below only prints it; in Minecraft this IllegalStateException is not
                // caught there and escapes the read.
                if (json != null && out.put(id, json) != null) throw new IllegalStateException("Duplicate data file ignored with ID " + id);
            } catch (Exception ex) {
                System.err.println("[stand-in] Couldn't parse data file " + id + " from " + e.getKey() + ": " + ex);
            }
        }
        return out;
    }

    /** Called with the files read; by default hands them to the SRG-named method. */
    protected void apply(Map<ResourceLocation, JsonElement> entries, ResourceManager manager, ProfilerFiller profiler) {
        m_5787_(entries, manager, profiler);
    }
    protected void m_5787_(Map<ResourceLocation, JsonElement> entries, ResourceManager manager, ProfilerFiller profiler) {}

    @Override public void reload(ResourceManager manager) {
        apply(m_5944_(manager, ProfilerFiller.INACTIVE), manager, ProfilerFiller.INACTIVE);
    }
}
