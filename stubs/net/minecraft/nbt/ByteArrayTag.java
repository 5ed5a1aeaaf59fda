// Stand-in for net.minecraft.nbt.ByteArrayTag: an array tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** A byte[] tag. */
public class ByteArrayTag implements Tag {
    private byte[] data;
    public ByteArrayTag(byte[] data) { this.data = data; }
    public byte[] m_128227_() { return data; }
    public byte[] getAsArray() { return data; }
    public int size() { return data.length; }
    @Override public byte m_7060_() { return 7; }
    @Override public ByteArrayTag m_6426_() { return new ByteArrayTag(data.clone()); }
    /**
     * Gives the Arrays.toString form, such as [1, 2], unlike vanilla, whose string form is
     * [B;1B,2B].
     */
    @Override public String m_7916_() { return Arrays.toString(data); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (byte v : data) out.writeByte(v);
    }
    @Override public String toString() { return Arrays.toString(data); }
    @Override public boolean equals(Object o) { return o instanceof ByteArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
