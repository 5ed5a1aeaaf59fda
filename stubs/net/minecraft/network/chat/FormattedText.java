// Stand-in for net.minecraft.network.chat.FormattedText: members the mod calls, written from its calls.
package net.minecraft.network.chat;

/** A piece of text that can be read as a plain string. */
public interface FormattedText {
    FormattedText f_130760_ = () -> "";
    FormattedText EMPTY = f_130760_;

    String getString();

    static FormattedText m_130775_(String text) { return () -> text; }
    static FormattedText of(String text) { return m_130775_(text); }
}
