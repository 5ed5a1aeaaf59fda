// Stand-in for net.minecraft.network.chat.Component: members the mod calls, written from its calls.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.util.FormattedCharSequence;

/** Chat text: own contents (literal or translatable), a style and appended siblings. */
public interface Component extends FormattedText, com.mojang.brigadier.Message {
    Style m_7383_();
    default Style getStyle() { return m_7383_(); }

    List<Component> m_7360_();
    default List<Component> getSiblings() { return m_7360_(); }

    /** Own text, without siblings. */
    String contentsText();

    /** The whole plain text: own contents then each sibling's. */
    @Override
    default String getString() {
        StringBuilder sb = new StringBuilder(contentsText());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }
    default String m_130668_(int maxLength) {
        String s = getString();
        return s.length() <= maxLength ? s : s.substring(0, maxLength);
    }
    default String getString(int maxLength) { return m_130668_(maxLength); }

    MutableComponent m_6879_();
    default MutableComponent plainCopy() { return m_6879_(); }
    /**
     * This copy rebuilds every sibling recursively through m_6881_, so no sibling object is shared
     * with the original; Minecraft's copy instead puts the same sibling objects into a new list.
     */
    default MutableComponent m_6881_() {
        MutableComponent copy = m_6879_();
        copy.m_6270_(m_7383_());
        for (Component c : m_7360_()) copy.m_7220_(c.m_6881_());
        return copy;
    }
    default MutableComponent copy() { return m_6881_(); }

    default FormattedCharSequence m_7532_() { return FormattedCharSequence.of(getString()); }
    default FormattedCharSequence getVisualOrderText() { return m_7532_(); }

    static MutableComponent m_237113_(String text) { return MutableComponent.literal(text); }
    static MutableComponent literal(String text) { return m_237113_(text); }
    static MutableComponent m_237115_(String key) { return MutableComponent.translatable(key, null, new Object[0]); }
    static MutableComponent translatable(String key) { return m_237115_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.translatable(key, null, args); }
    static MutableComponent translatable(String key, Object... args) { return m_237110_(key, args); }
    static MutableComponent m_264568_(String key, String fallback) { return MutableComponent.translatable(key, fallback, new Object[0]); }
    static MutableComponent translatableWithFallback(String key, String fallback) { return m_264568_(key, fallback); }
    static MutableComponent m_264642_(String key, String fallback, Object... args) { return MutableComponent.translatable(key, fallback, args); }
    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) { return m_264642_(key, fallback, args); }
    static MutableComponent m_237119_() { return MutableComponent.literal(""); }
    static MutableComponent empty() { return m_237119_(); }
    static Component m_130674_(String text) { return text != null ? m_237113_(text) : m_237119_(); }
    static Component nullToEmpty(String text) { return m_130674_(text); }
}
