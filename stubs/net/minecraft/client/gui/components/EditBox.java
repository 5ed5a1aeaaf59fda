// Stand-in for net.minecraft.client.gui.components.EditBox: members the mod calls, written from its calls.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/** A one-line text field: keeps its value, cursor, highlight, max length and responder. */
public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private int highlightPos;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    public void m_94144_(String value) {
        String v = value == null ? "" : value;
        this.value = v.length() > maxLength ? v.substring(0, maxLength) : v;
        this.cursorPos = this.value.length();
        this.highlightPos = this.cursorPos;
        if (responder != null) {
            responder.accept(this.value);
        }
    }

    public void setValue(String value) {
        m_94144_(value);
    }

    public String m_94155_() {
        return value;
    }

    public String getValue() {
        return m_94155_();
    }

    public void m_94151_(Consumer<String> responder) {
        this.responder = responder;
    }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        // Cutting the value here does not call the responder and does not clamp the cursor, so
        // cursorPos can end up past the end of the new value.
        if (value.length() > maxLength) {
            value = value.substring(0, maxLength);
        }
    }

    public void m_94196_(int pos) {
        this.cursorPos = Math.max(0, Math.min(value.length(), pos));
    }

    public int m_94207_() {
        return cursorPos;
    }

    public void m_94208_(int pos) {
        this.highlightPos = Math.max(0, Math.min(value.length(), pos));
    }

    public void m_257771_(Component hint) {
        this.hint = hint;
    }

    /**
     * Inserts at the cursor while ignoring any highlighted range, then calls the setter, which
     * leaves the cursor at the end. Minecraft's EditBox replaces the selection and leaves the
     * cursor just after the inserted text.
     */
    public void m_94164_(String text) {
        m_94144_(value.substring(0, cursorPos) + text + value.substring(cursorPos));
    }

}
