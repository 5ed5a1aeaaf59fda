// Stand-in helper (no Minecraft counterpart): lists every item tag defined by data JSON on the class path.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/** Finds data/&lt;ns&gt;/tags/items/&lt;path&gt;.json under every class-path root (directories and jars). */
final class ItemTagIndex {
    private static volatile List<TagKey<Item>> cache;

    private ItemTagIndex() { }

    static List<TagKey<Item>> allItemTags() {
        List<TagKey<Item>> c = cache;
        if (c == null) {
            Set<String> ids = new LinkedHashSet<>();
            try {
                ClassLoader cl = ItemTagIndex.class.getClassLoader();
                Enumeration<URL> roots = cl.getResources("data");
                while (roots.hasMoreElements()) scan(roots.nextElement(), ids);
            } catch (IOException e) {
                // no data on the class path
            }
            c = new ArrayList<>();
            for (String id : ids) c.add(ItemTags.create(new ResourceLocation(id)));
            cache = c;
        }
        return c;
    }

    private static void scan(URL root, Set<String> ids) throws IOException {
        if ("file".equals(root.getProtocol())) {
            File data = new File(root.getPath());
            File[] namespaces = data.listFiles(File::isDirectory);
            if (namespaces == null) return;
            for (File ns : namespaces) {
                File dir = new File(ns, "tags/items");
                walk(dir, ns.getName(), "", ids);
            }
        } else if ("jar".equals(root.getProtocol())) {
            URLConnection conn = root.openConnection();
            if (!(conn instanceof JarURLConnection jc)) return;
            try (JarFile jar = jc.getJarFile()) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (!name.startsWith("data/") || !name.endsWith(".json")) continue;
                    String[] parts = name.split("/", 5);
                    if (parts.length == 5 && parts[2].equals("tags") && parts[3].equals("items"))
                        ids.add(parts[1] + ":" + parts[4].substring(0, parts[4].length() - 5));
                }
            }
        }
    }

    private static void walk(File dir, String ns, String prefix, Set<String> ids) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) walk(f, ns, prefix + f.getName() + "/", ids);
            else if (f.getName().endsWith(".json"))
                ids.add(ns + ":" + prefix + f.getName().substring(0, f.getName().length() - 5));
        }
    }
}
