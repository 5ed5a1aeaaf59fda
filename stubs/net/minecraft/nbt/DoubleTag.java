// Stand-in for net.minecraft.nbt.DoubleTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A double tag. */
public class DoubleTag extends NumericTag {
    private final double value;
    private DoubleTag(double value) { this.value = value; }
    /**
     * New tag per call; vanilla shares one instance for zero.
     */
    public static DoubleTag m_128500_(double value) { return new DoubleTag(value); }
    public static DoubleTag valueOf(double value) { return m_128500_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 6; }
    @Override public DoubleTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeDouble(value); }
    @Override public String toString() { return value + "d"; }
}
