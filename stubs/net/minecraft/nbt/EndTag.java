// Stand-in for net.minecraft.nbt.EndTag: the end marker of the binary format.
package net.minecraft.nbt;

import java.io.DataOutput;

/** The end marker. */
public class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();
    private EndTag() {}
    @Override public byte m_7060_() { return TAG_END; }
    @Override public EndTag m_6426_() { return this; }
    @Override public String m_7916_() { return ""; }
    @Override public void write(DataOutput out) {}
    @Override public String toString() { return "END"; }
}
