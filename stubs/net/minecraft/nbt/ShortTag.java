// Stand-in for net.minecraft.nbt.ShortTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A short tag. */
public class ShortTag extends NumericTag {
    private final short value;
    private ShortTag(short value) { this.value = value; }
    /**
     * Always a new tag here; the game reuses cached tags for small values.
     */
    public static ShortTag m_129258_(short value) { return new ShortTag(value); }
    public static ShortTag valueOf(short value) { return m_129258_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 2; }
    @Override public ShortTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeShort(value); }
    @Override public String toString() { return value + "s"; }
}
