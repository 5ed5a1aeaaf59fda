// Stand-in for net.minecraft.network.chat.Style: members the mod calls, written from its calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

/** Immutable text style: colour and the bold/italic/... flags (null = inherit). */
public final class Style {
    public static final Style f_131099_ = new Style(null, null, null, null, null, null, null, null);
    public static final Style EMPTY = f_131099_;

    /**
     * This stub's style has no click or hover event, unlike Minecraft's Style, so equality,
     * merging and copies ignore them.
     */
    private final TextColor color;
    private final Boolean bold, italic, underlined, strikethrough, obfuscated;
    private final String insertion;
    private final ResourceLocation font;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
                  String insertion, ResourceLocation font) {
        this.color = color; this.bold = bold; this.italic = italic; this.underlined = underlined;
        this.strikethrough = strikethrough; this.obfuscated = obfuscated; this.insertion = insertion; this.font = font;
    }

    public TextColor m_131135_() { return color; }
    public TextColor getColor() { return m_131135_(); }
    public boolean m_131154_() { return bold == Boolean.TRUE; }
    public boolean isBold() { return m_131154_(); }
    public boolean m_131161_() { return italic == Boolean.TRUE; }
    public boolean isItalic() { return m_131161_(); }
    public boolean m_131171_() { return underlined == Boolean.TRUE; }
    public boolean isUnderlined() { return m_131171_(); }
    public boolean m_131168_() { return strikethrough == Boolean.TRUE; }
    public boolean isStrikethrough() { return m_131168_(); }
    public boolean m_131176_() { return obfuscated == Boolean.TRUE; }
    public boolean isObfuscated() { return m_131176_(); }
    public boolean m_131179_() { return this.equals(EMPTY); }
    public boolean isEmpty() { return m_131179_(); }
    public String m_131183_() { return insertion; }
    public ResourceLocation m_131192_() { return font; }

    public Style m_131148_(TextColor c) { return new Style(c, bold, italic, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withColor(TextColor c) { return m_131148_(c); }
    public Style m_178520_(int rgb) { return m_131148_(TextColor.m_131266_(rgb)); }
    public Style withColor(int rgb) { return m_178520_(rgb); }
    public Style m_131140_(ChatFormatting f) { return m_131148_(f == null ? null : TextColor.m_131270_(f)); }
    public Style withColor(ChatFormatting f) { return m_131140_(f); }
    public Style m_131136_(Boolean b) { return new Style(color, b, italic, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withBold(Boolean b) { return m_131136_(b); }
    public Style m_131155_(Boolean b) { return new Style(color, bold, b, underlined, strikethrough, obfuscated, insertion, font); }
    public Style withItalic(Boolean b) { return m_131155_(b); }
    public Style m_131162_(Boolean b) { return new Style(color, bold, italic, b, strikethrough, obfuscated, insertion, font); }
    public Style withUnderlined(Boolean b) { return m_131162_(b); }
    public Style m_178522_(Boolean b) { return new Style(color, bold, italic, underlined, b, obfuscated, insertion, font); }
    public Style withStrikethrough(Boolean b) { return m_178522_(b); }
    public Style m_178524_(Boolean b) { return new Style(color, bold, italic, underlined, strikethrough, b, insertion, font); }
    public Style withObfuscated(Boolean b) { return m_178524_(b); }
    public Style m_131138_(String s) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, s, font); }
    public Style withInsertion(String s) { return m_131138_(s); }
    public Style m_131150_(ResourceLocation f) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, f); }
    public Style withFont(ResourceLocation f) { return m_131150_(f); }

    /** This style with one formatting applied (a colour replaces the colour; RESET clears). */
    public Style m_131157_(ChatFormatting f) {
        // A null formatting leaves the style unchanged in this stub, whereas Minecraft's switch on
        // a null value throws a NullPointerException.
        if (f == null) return this;
        switch (f) {
            case BOLD: return m_131136_(true);
            case ITALIC: return m_131155_(true);
            case UNDERLINE: return m_131162_(true);
            case STRIKETHROUGH: return m_178522_(true);
            case OBFUSCATED: return m_178524_(true);
            case RESET: return EMPTY;
            default: return m_131140_(f);
        }
    }
    public Style applyFormat(ChatFormatting f) { return m_131157_(f); }
    public Style m_131152_(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.m_131157_(f);
        return s;
    }
    public Style applyFormats(ChatFormatting... fs) { return m_131152_(fs); }
    /** This style, with unset parts taken from parent. */
    public Style m_131146_(Style parent) {
        if (this == EMPTY) return parent;
        if (parent == EMPTY) return this;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
    }
    public Style applyTo(Style parent) { return m_131146_(parent); }

    @Override public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(s.color, color) && java.util.Objects.equals(s.bold, bold)
                && java.util.Objects.equals(s.italic, italic) && java.util.Objects.equals(s.underlined, underlined)
                && java.util.Objects.equals(s.strikethrough, strikethrough) && java.util.Objects.equals(s.obfuscated, obfuscated)
                && java.util.Objects.equals(s.insertion, insertion) && java.util.Objects.equals(s.font, font);
    }
    @Override public int hashCode() { return java.util.Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion); }
    @Override public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined + "}";
    }
}
