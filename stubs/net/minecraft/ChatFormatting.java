// Stand-in for net.minecraft.ChatFormatting: members the mod calls, written from its calls.
package net.minecraft;

/** Text colours and styles with their legacy "§x" codes. */
public enum ChatFormatting {
    BLACK("black", '0', 0x000000), DARK_BLUE("dark_blue", '1', 0x0000AA), DARK_GREEN("dark_green", '2', 0x00AA00),
    DARK_AQUA("dark_aqua", '3', 0x00AAAA), DARK_RED("dark_red", '4', 0xAA0000), DARK_PURPLE("dark_purple", '5', 0xAA00AA),
    GOLD("gold", '6', 0xFFAA00), GRAY("gray", '7', 0xAAAAAA), DARK_GRAY("dark_gray", '8', 0x555555),
    BLUE("blue", '9', 0x5555FF), GREEN("green", 'a', 0x55FF55), AQUA("aqua", 'b', 0x55FFFF), RED("red", 'c', 0xFF5555),
    LIGHT_PURPLE("light_purple", 'd', 0xFF55FF), YELLOW("yellow", 'e', 0xFFFF55), WHITE("white", 'f', 0xFFFFFF),
    OBFUSCATED("obfuscated", 'k', null), BOLD("bold", 'l', null), STRIKETHROUGH("strikethrough", 'm', null),
    UNDERLINE("underline", 'n', null), ITALIC("italic", 'o', null), RESET("reset", 'r', -1);

    public static final char PREFIX_CODE = '\u00a7';
    private final String name;
    private final char code;
    private final Integer color;

    ChatFormatting(String name, char code, Integer color) { this.name = name; this.code = code; this.color = color; }

    public char m_178510_() { return code; }
    public char getChar() { return code; }
    public String m_126666_() { return name; }
    public String getName() { return name; }
    /** RGB of a colour, null for a style. */
    public Integer m_126665_() { return color == null || color < 0 ? null : color; }
    public Integer getColor() { return m_126665_(); }
    public boolean m_126661_() { return color == null; }
    public boolean isFormat() { return m_126661_(); }
    public boolean m_126664_() { return color != null && this != RESET; }
    public boolean isColor() { return m_126664_(); }

    /**
     * This stub matches names case-insensitively but exactly, so "dark blue" finds nothing;
     * Minecraft lowercases the name and drops every non-letter before the lookup, so it would find
     * DARK_BLUE.
     */
    public static ChatFormatting m_126657_(String name) {
        if (name == null) return null;
        for (ChatFormatting f : values()) if (f.name.equalsIgnoreCase(name)) return f;
        return null;
    }
    public static ChatFormatting getByName(String name) { return m_126657_(name); }
    public static ChatFormatting m_126645_(char c) {
        char l = Character.toLowerCase(c);
        for (ChatFormatting f : values()) if (f.code == l) return f;
        return null;
    }
    public static ChatFormatting getByCode(char c) { return m_126645_(c); }
    /** The text without "§x" codes. */
    public static String m_126649_(String s) { return s == null ? null : s.replaceAll("(?i)\u00a7[0-9a-fk-or]", ""); }
    public static String stripFormatting(String s) { return m_126649_(s); }

    @Override public String toString() { return "\u00a7" + code; }
}
