// Stand-in for net.minecraft.resources.ResourceLocation: members the mod calls, written from its calls.
package net.minecraft.resources;

/** An id "namespace:path"; the namespace defaults to "minecraft". */
public class ResourceLocation implements Comparable<ResourceLocation> {
    public static final String DEFAULT_NAMESPACE = "minecraft";
    private final String namespace;
    private final String path;

    public ResourceLocation(String id) {
        int colon = id.indexOf(':');
        String ns = colon >= 0 ? id.substring(0, colon) : DEFAULT_NAMESPACE;
        String p = colon >= 0 ? id.substring(colon + 1) : id;
        if (ns.isEmpty()) ns = DEFAULT_NAMESPACE;
        check(ns, p);
        this.namespace = ns;
        this.path = p;
    }

    public ResourceLocation(String namespace, String path) {
        check(namespace, path);
        this.namespace = namespace;
        this.path = path;
    }

    private static void check(String ns, String p) {
        // This stub throws IllegalArgumentException; the game throws ResourceLocationException, so
        // callers catching that type miss these errors here.
        if (!validNamespace(ns) || !validPath(p))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in resource location: " + ns + ":" + p);
    }

    public static boolean validNamespace(String ns) {
        for (int i = 0; i < ns.length(); i++) {
            char c = ns.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    public static boolean validPath(String p) {
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (!(c == '_' || c == '-' || c == '.' || c == '/' || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9'))) return false;
        }
        return true;
    }

    /** Parses "ns:path" or "path"; null when not a valid id. */
    public static ResourceLocation m_135820_(String id) {
        if (id == null) return null;
        try {
            return new ResourceLocation(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
    public static ResourceLocation tryParse(String id) { return m_135820_(id); }

    public static ResourceLocation m_135822_(String id, char sep) {
        int i = id.indexOf(sep);
        // A separator at index 0 passes an empty namespace through unchanged, giving ":path" here,
        // whereas the game falls back to "minecraft" when the namespace part is empty.
        return i >= 0 ? new ResourceLocation(id.substring(0, i), id.substring(i + 1)) : new ResourceLocation(DEFAULT_NAMESPACE, id);
    }

    public String m_135827_() { return namespace; }
    public String getNamespace() { return namespace; }
    public String m_135815_() { return path; }
    public String getPath() { return path; }

    public ResourceLocation m_266382_(String newPath) { return new ResourceLocation(namespace, newPath); }
    public ResourceLocation withPath(String newPath) { return m_266382_(newPath); }
    public ResourceLocation m_246208_(String prefix) { return new ResourceLocation(namespace, prefix + path); }
    public ResourceLocation withPrefix(String prefix) { return m_246208_(prefix); }
    public ResourceLocation m_266528_(String suffix) { return new ResourceLocation(namespace, path + suffix); }
    public ResourceLocation withSuffix(String suffix) { return m_266528_(suffix); }
    public String m_214298_() { return namespace + "." + path; }
    public String toLanguageKey() { return m_214298_(); }
    public String m_214299_(String prefix) { return prefix + "." + namespace + "." + path; }
    public String toLanguageKey(String prefix) { return m_214299_(prefix); }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) {
        return o instanceof ResourceLocation r && r.namespace.equals(namespace) && r.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(ResourceLocation o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
