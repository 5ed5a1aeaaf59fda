// Stand-in for net.minecraft.client.gui.Font: members the mod calls, written from its calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

/** The text renderer; no glyphs here: a fixed 6-pixel advance per character, 9-pixel lines. */
public class Font {
    public final int f_92710_ = 9;
    public final int lineHeight = f_92710_;
    public int f_92714_ = 9;

    public int m_92895_(String text) {
        return text == null ? 0 : text.length() * 6;
    }

    public int width(String text) {
        return m_92895_(text);
    }

    public int m_92852_(Component text) {
        return text == null ? 0 : m_92895_(text.getString());
    }

    public int width(Component text) {
        return m_92852_(text);
    }

    /**
     * Always 0, while Minecraft measures the sequence's glyphs.
     */
    public int m_92724_(FormattedCharSequence text) {
        return 0;
    }

    public int width(FormattedCharSequence text) {
        return m_92724_(text);
    }

    public String m_92834_(String text, int maxWidth) {
        if (text == null) {
            return "";
        }
        int n = Math.max(0, Math.min(text.length(), maxWidth / 6));
        return text.substring(0, n);
    }

    /**
     * Returns an empty list, while Minecraft wraps the text into lines no wider than maxWidth.
     */
    public List<FormattedCharSequence> m_92923_(Component text, int maxWidth) {
        return new ArrayList<>();
    }

    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        return m_92923_(text, maxWidth);
    }

    public int m_271703_(String text, float x, float y, int color, boolean shadow, Matrix4f pose,
            MultiBufferSource buffers, DisplayMode mode, int backgroundColor, int packedLight) {
        return (int) x + m_92895_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
