// Stand-in for net.minecraft.nbt.StringTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/** A string tag. */
public class StringTag implements Tag {
    private final String value;
    /**
     * Null becomes an empty string here, while the game throws on null.
     */
    private StringTag(String value) { this.value = value == null ? "" : value; }
    public static StringTag m_129297_(String value) { return new StringTag(value); }
    public static StringTag valueOf(String value) { return m_129297_(value); }
    @Override public byte m_7060_() { return TAG_STRING; }
    @Override public StringTag m_6426_() { return this; }
    @Override public String m_7916_() { return value; }
    @Override public void write(DataOutput out) throws IOException { out.writeUTF(value); }
    @Override public String toString() { return CompoundTag.quote(value); }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.value.equals(value); }
    @Override public int hashCode() { return value.hashCode(); }
}
