// Stand-in for net.minecraft.network.chat.MutableComponent: members the mod calls, written from its calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.UnaryOperator;
import net.minecraft.ChatFormatting;

/** A component that can be styled and appended to. */
public class MutableComponent implements Component {
    /** Known translations (key to pattern with %s / %1$s); a key without one shows its fallback or the key. */
    public static final Map<String, String> TRANSLATIONS = new ConcurrentHashMap<>();

    private final String literal;       // literal text, or null when translatable
    private final String key;           // translation key
    private final String fallback;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    private MutableComponent(String literal, String key, String fallback, Object[] args) {
        this.literal = literal; this.key = key; this.fallback = fallback; this.args = args == null ? new Object[0] : args;
    }

    public static MutableComponent literal(String text) { return new MutableComponent(text == null ? "" : text, null, null, null); }
    public static MutableComponent translatable(String key, String fallback, Object... args) { return new MutableComponent(null, key, fallback, args); }

    /** Translation key (null for literal text). */
    public String getKey() { return key; }
    /** Fallback text of a translatable (null if none). */
    public String getFallback() { return fallback; }
    /** Translation arguments. */
    public Object[] getArgs() { return args; }
    public boolean isTranslatable() { return key != null; }

    private static volatile boolean langLoaded;

    /** Reads assets/&lt;ns&gt;/lang/en_us.json from the class path once (keys already set are kept). */
    private static void loadLanguage() {
        if (langLoaded) return;
        synchronized (TRANSLATIONS) {
            if (langLoaded) return;
            langLoaded = true;
            try {
                // Translations here come only from en_us.json files found on the class path, read
                // once on first use, so text always shows English, unlike Minecraft, which uses
                // the selected language.
                var files = net.minecraft.server.packs.resources.ResourceManager.classPath("assets")
                        .m_214159_("lang", id -> id.m_135815_().equals("lang/en_us.json"));
                for (var r : files.values()) {
                    try (java.io.Reader in = r.m_215508_()) {
                        com.google.gson.JsonObject o = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
                        for (var e : o.entrySet())
                            if (e.getValue().isJsonPrimitive()) TRANSLATIONS.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (Exception e) {
                System.err.println("[stand-in] could not read language files: " + e);
            }
        }
    }

    @Override public String contentsText() {
        if (key == null) return literal;
        loadLanguage();
        String pattern = TRANSLATIONS.get(key);
        if (pattern == null) pattern = fallback;
        if (pattern == null) return key;
        return format(pattern);
    }

    private String format(String pattern) {
        StringBuilder sb = new StringBuilder();
        int next = 0;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '%' && i + 1 < pattern.length()) {
                char d = pattern.charAt(i + 1);
                if (d == '%') { sb.append('%'); i++; continue; }
                if (d == 's') { sb.append(arg(next++)); i++; continue; }
                int j = i + 1;
                while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) j++;
                if (j > i + 1 && j + 1 < pattern.length() && pattern.charAt(j) == '$' && pattern.charAt(j + 1) == 's') {
                    sb.append(arg(Integer.parseInt(pattern.substring(i + 1, j)) - 1));
                    i = j + 1;
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    private String arg(int i) {
        if (i < 0 || i >= args.length) return "";
        Object a = args[i];
        return a instanceof Component c ? c.getString() : String.valueOf(a);
    }

    @Override public Style m_7383_() { return style; }
    @Override public List<Component> m_7360_() { return siblings; }
    @Override public MutableComponent m_6879_() { return new MutableComponent(literal, key, fallback, args); }

    public MutableComponent m_6270_(Style s) { this.style = s == null ? Style.EMPTY : s; return this; }
    public MutableComponent setStyle(Style s) { return m_6270_(s); }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent append(Component c) { return m_7220_(c); }
    public MutableComponent m_130946_(String text) { return m_7220_(Component.m_237113_(text)); }
    public MutableComponent append(String text) { return m_130946_(text); }
    public MutableComponent m_130938_(UnaryOperator<Style> op) { return m_6270_(op.apply(style)); }
    public MutableComponent withStyle(UnaryOperator<Style> op) { return m_130938_(op); }
    public MutableComponent m_130948_(Style s) { return m_6270_(s.m_131146_(style)); }
    public MutableComponent withStyle(Style s) { return m_130948_(s); }
    public MutableComponent m_130940_(ChatFormatting f) { return m_6270_(style.m_131157_(f)); }
    public MutableComponent withStyle(ChatFormatting f) { return m_130940_(f); }
    public MutableComponent m_130944_(ChatFormatting... fs) { return m_6270_(style.m_131152_(fs)); }
    public MutableComponent withStyle(ChatFormatting... fs) { return m_130944_(fs); }

    @Override public boolean equals(Object o) {
        return o instanceof MutableComponent m && java.util.Objects.equals(m.literal, literal) && java.util.Objects.equals(m.key, key)
                && Arrays.equals(m.args, args) && m.style.equals(style) && m.siblings.equals(siblings);
    }
    @Override public int hashCode() { return java.util.Objects.hash(literal, key, style, siblings); }
    @Override public String toString() { return getString(); }
}
