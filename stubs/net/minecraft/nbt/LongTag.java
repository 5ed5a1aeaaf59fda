// Stand-in for net.minecraft.nbt.LongTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A long tag. */
public class LongTag extends NumericTag {
    private final long value;
    private LongTag(long value) { this.value = value; }
    /**
     * Always a new tag here; the game reuses cached tags for small values.
     */
    public static LongTag m_128882_(long value) { return new LongTag(value); }
    public static LongTag valueOf(long value) { return m_128882_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 4; }
    @Override public LongTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeLong(value); }
    @Override public String toString() { return value + "L"; }
}
