// Stand-in for net.minecraft.nbt.IntTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A int tag. */
public class IntTag extends NumericTag {
    private final int value;
    private IntTag(int value) { this.value = value; }
    /**
     * New tag per call; vanilla returns cached instances for -128 to 1024.
     */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
    public static IntTag valueOf(int value) { return m_128679_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 3; }
    @Override public IntTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeInt(value); }
    @Override public String toString() { return value + ""; }
}
