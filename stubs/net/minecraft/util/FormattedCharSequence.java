// Stand-in for net.minecraft.util.FormattedCharSequence: members the mod calls, written from its calls.
package net.minecraft.util;

/** A rendered line of text (client side); here it only keeps its plain text. */
public interface FormattedCharSequence {
    FormattedCharSequence f_13691_ = () -> "";
    FormattedCharSequence EMPTY = f_13691_;

    /** The plain text of this sequence. */
    String plainText();

    static FormattedCharSequence of(String text) { return () -> text; }
}
