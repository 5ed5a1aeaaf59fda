// Stand-in for net.minecraft.network.chat.TextColor: members the mod calls, written from its calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An RGB text colour, maybe named after a formatting colour. */
public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) { this.value = value & 0xFFFFFF; this.name = name; }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }
    public static TextColor fromRgb(int rgb) { return m_131266_(rgb); }
    public static TextColor m_131270_(ChatFormatting f) { return f != null && f.m_126665_() != null ? new TextColor(f.m_126665_(), f.m_126666_()) : null; }
    public static TextColor fromLegacyFormat(ChatFormatting f) { return m_131270_(f); }
    /** "#RRGGBB" or a colour name; null if not one. */
    public static TextColor m_131268_(String s) {
        // A null string gives null in this stub, unlike the game's parseColor, which would throw
        // on the startsWith call.
        if (s == null) return null;
        if (s.startsWith("#")) {
            try { return m_131266_(Integer.parseInt(s.substring(1), 16)); } catch (NumberFormatException e) { return null; }
        }
        return m_131270_(ChatFormatting.m_126657_(s));
    }
    public static TextColor parseColor(String s) { return m_131268_(s); }

    public int m_131265_() { return value; }
    public int getValue() { return value; }
    public String m_131274_() { return name != null ? name : String.format("#%06X", value); }
    public String serialize() { return m_131274_(); }

    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return m_131274_(); }
}
