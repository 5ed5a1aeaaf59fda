// Stand-in helper (no Minecraft counterpart): reads the mod's data JSON (damage types, loot tables, tags) from the class path.
package net.minecraft.world.level;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.resources.ResourceLocation;

/** Data files of the mod, read by id from {@code data/<namespace>/<kind>/<path>.json} on the class path. */
public final class StandInData {
    private static final Map<String, Optional<JsonObject>> CACHE = new ConcurrentHashMap<>();

    private StandInData() {
    }

    /** The JSON object at data/ns/kind/path.json, or null when there is no such file. */
    public static JsonObject read(String kind, ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/" + kind + "/" + id.m_135815_() + ".json";
        return CACHE.computeIfAbsent(path, StandInData::load).orElse(null);
    }

    private static Optional<JsonObject> load(String path) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = StandInData.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonElement e = JsonParser.parseReader(r);
                return e.isJsonObject() ? Optional.of(e.getAsJsonObject()) : Optional.empty();
            }
        } catch (Exception ex) {
            return Optional.empty();
        }
    }

    /** The ids of every data/ns/kind/path.json on the class path (directories and jars). */
    public static Set<ResourceLocation> list(String kind) {
        Set<ResourceLocation> out = new java.util.TreeSet<>(java.util.Comparator.comparing(ResourceLocation::toString));
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = StandInData.class.getClassLoader();
        try {
            java.util.Enumeration<java.net.URL> roots = cl.getResources("data");
            while (roots.hasMoreElements()) {
                java.net.URL url = roots.nextElement();
                if ("file".equals(url.getProtocol())) {
                    java.nio.file.Path data = java.nio.file.Paths.get(url.toURI());
                    try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(data)) {
                        files.forEach(f -> addId(out, kind, data.relativize(f).toString().replace(java.io.File.separatorChar, '/')));
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    java.net.JarURLConnection c = (java.net.JarURLConnection) url.openConnection();
                    try (java.util.jar.JarFile jar = c.getJarFile()) {
                        jar.stream().map(java.util.jar.JarEntry::getName).filter(n -> n.startsWith("data/"))
                                .forEach(n -> addId(out, kind, n.substring(5)));
                    }
                }
            }
        } catch (Exception ignored) {
            // what could be listed is kept
        }
        return out;
    }

    private static void addId(Set<ResourceLocation> out, String kind, String rel) {
        String prefix = "/" + kind + "/";
        int slash = rel.indexOf('/');
        if (slash <= 0 || !rel.endsWith(".json") || !rel.startsWith(prefix, slash)) return;
        out.add(new ResourceLocation(rel.substring(0, slash), rel.substring(slash + prefix.length(), rel.length() - 5)));
    }

    /** Whether the tag file tags/kind/tag.json lists id, directly or through a nested #tag. */
    public static boolean tagContains(String kind, ResourceLocation tag, ResourceLocation id) {
        return tagContains(kind, tag, id, new HashSet<>());
    }

    private static boolean tagContains(String kind, ResourceLocation tag, ResourceLocation id, Set<ResourceLocation> seen) {
        if (tag == null || id == null || !seen.add(tag)) return false;
        JsonObject o = read("tags/" + kind, tag);
        if (o == null || !o.has("values") || !o.get("values").isJsonArray()) return false;
        JsonArray values = o.getAsJsonArray("values");
        for (JsonElement v : values) {
            String s;
            if (v.isJsonPrimitive()) {
                s = v.getAsString();
            } else if (v.isJsonObject() && v.getAsJsonObject().has("id")) {
                s = v.getAsJsonObject().get("id").getAsString();
            } else {
                continue;
            }
            if (s.startsWith("#")) {
                if (tagContains(kind, new ResourceLocation(s.substring(1)), id, seen)) return true;
            } else if (new ResourceLocation(s).equals(id)) {
                return true;
            }
        }
        return false;
    }
}
