// Stand-in for net.minecraft.nbt.LongArrayTag: an array tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/** A long[] tag. */
public class LongArrayTag implements Tag {
    private long[] data;
    public LongArrayTag(long[] data) { this.data = data; }
    public long[] m_128851_() { return data; }
    public long[] getAsArray() { return data; }
    public int size() { return data.length; }
    @Override public byte m_7060_() { return 12; }
    @Override public LongArrayTag m_6426_() { return new LongArrayTag(data.clone()); }
    /**
     * Both text forms print in Arrays.toString style here, as [1, 2]; the game prints [L;1L,2L].
     */
    @Override public String m_7916_() { return Arrays.toString(data); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeInt(data.length);
        for (long v : data) out.writeLong(v);
    }
    @Override public String toString() { return Arrays.toString(data); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
}
