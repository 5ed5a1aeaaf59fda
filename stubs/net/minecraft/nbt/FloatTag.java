// Stand-in for net.minecraft.nbt.FloatTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A float tag. */
public class FloatTag extends NumericTag {
    private final float value;
    private FloatTag(float value) { this.value = value; }
    /**
     * New tag per call; vanilla shares one instance for zero.
     */
    public static FloatTag m_128566_(float value) { return new FloatTag(value); }
    public static FloatTag valueOf(float value) { return m_128566_(value); }
    @Override public Number m_8103_() { return value; }
    @Override public byte m_7060_() { return 5; }
    @Override public FloatTag m_6426_() { return this; }
    @Override public void write(DataOutput out) throws IOException { out.writeFloat(value); }
    @Override public String toString() { return value + "f"; }
}
