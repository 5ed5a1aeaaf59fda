// Stand-in for net.minecraft.server.packs.resources.ResourceManager: members the mod calls, written from its calls.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.function.Predicate;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

/** Resources by id. {@link #classPath(String)} reads "data" or "assets" files from the class path. */
public interface ResourceManager {
    Optional<Resource> m_213713_(ResourceLocation id);
    default Optional<Resource> getResource(ResourceLocation id) { return m_213713_(id); }

    default InputStream m_215595_(ResourceLocation id) throws IOException {
        return m_213713_(id).orElseThrow(() -> new FileNotFoundException(id.toString())).m_215507_();
    }
    default InputStream open(ResourceLocation id) throws IOException { return m_215595_(id); }

    /** Resources under a folder whose id passes the filter (ids keep the folder and extension). */
    Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter);
    default Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) { return m_214159_(folder, filter); }

    Set<String> m_7187_();
    default Set<String> getNamespaces() { return m_7187_(); }

    /** A manager over the class path, for root "data" (server) or "assets" (client). */
    static ResourceManager classPath(String root) { return new ClassPath(root); }

    /** Reads root/<namespace>/<path> from every class path entry (directories and jars). */
    final class ClassPath implements ResourceManager {
        private final String root;
        ClassPath(String root) { this.root = root; }

        private static ClassLoader loader() {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            return cl != null ? cl : ResourceManager.class.getClassLoader();
        }

        @Override public Optional<Resource> m_213713_(ResourceLocation id) {
            // The class loader returns the first match on the class path, whereas Minecraft's
            // resource managers return the copy from the highest-priority pack that has the file.
            URL url = loader().getResource(root + "/" + id.m_135827_() + "/" + id.m_135815_());
            // Every resource here reports the fixed pack id "classpath", while Minecraft's
            // Resource carries the id of the pack it came from.
            return url == null ? Optional.empty() : Optional.of(new Resource("classpath", url));
        }

        /** Every file path (relative to its class path root) under root/: class path entries, and the loader's roots. */
        private List<String> allFiles() {
            Set<String> out = new LinkedHashSet<>();
            Set<File> seen = new HashSet<>();
            List<File> roots = new ArrayList<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!entry.isEmpty()) roots.add(new File(entry));
            }
            try {
                Enumeration<URL> urls = loader().getResources(root);
                while (urls.hasMoreElements()) {
                    URL u = urls.nextElement();
                    String s = u.toString();
                    if (s.startsWith("file:")) {
                        roots.add(Paths.get(u.toURI()).getParent().toFile());
                    } else if (s.startsWith("jar:file:")) {
                        String jar = s.substring(4, s.indexOf("!/"));
                        roots.add(Paths.get(new java.net.URI(jar)).toFile());
                    }
                }
            } catch (Exception e) {
                // loader roots unavailable: class path entries only
            }
            for (File f : roots) {
                if (!seen.add(f.getAbsoluteFile())) continue;
                try {
                    if (f.isDirectory()) {
                        Path base = f.toPath();
                        Path r = base.resolve(root);
                        if (!Files.isDirectory(r)) continue;
                        try (Stream<Path> st = Files.walk(r)) {
                            st.filter(Files::isRegularFile).forEach(x -> out.add(base.relativize(x).toString().replace(File.separatorChar, '/')));
                        }
                    } else if (f.isFile() && f.getName().endsWith(".jar")) {
                        try (JarFile jar = new JarFile(f)) {
                            jar.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(root + "/")).forEach(e -> out.add(e.getName()));
                        }
                    }
                } catch (IOException e) {
                    // unreadable entry: skipped
                }
            }
            return new ArrayList<>(out);
        }

        @Override public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
            Map<ResourceLocation, Resource> out = new TreeMap<>();
            for (String file : allFiles()) {
                String[] parts = file.split("/", 3);
                if (parts.length < 3) continue;
                String ns = parts[1], path = parts[2];
                if (!path.startsWith(folder + "/")) continue;
                ResourceLocation id = ResourceLocation.m_135820_(ns + ":" + path);
                if (id == null || !filter.test(id)) continue;
                URL url = loader().getResource(file);
                // putIfAbsent keeps the first class path file found for an id; Minecraft keeps the
                // top pack's copy instead.
                if (url != null) out.putIfAbsent(id, new Resource("classpath", url));
            }
            return out;
        }

        @Override public Set<String> m_7187_() {
            Set<String> out = new TreeSet<>();
            for (String file : allFiles()) {
                String[] parts = file.split("/", 3);
                if (parts.length >= 3) out.add(parts[1]);
            }
            return out;
        }
    }
}
