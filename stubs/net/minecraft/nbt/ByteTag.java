// Stand-in for net.minecraft.nbt.ByteTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A byte tag. */
public class ByteTag extends NumericTag {
    private final byte value;
    private ByteTag(byte value) { this.value = value; }
    /**
     * A new tag per call, unlike vanilla, which returns cached shared instances.
     */
    public static ByteTag m_128266_(byte value) { return new ByteTag(value); }
    public static ByteTag valueOf(byte value) { return m_128266_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 1; }
    @Override public ByteTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeByte(value); }
    @Override public String toString() { return value + "b"; }
}
