// Stand-in for net.minecraft.nbt.ListTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type; typed getters answer defaults on a type mismatch or a bad index. */
public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    public ListTag() {}

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }
    @Override public Tag remove(int i) {
        Tag t = list.remove(i);
        if (list.isEmpty()) type = TAG_END;
        return t;
    }
    @Override public void clear() { list.clear(); type = TAG_END; }

    private void check(Tag t) {
        if (t == null) throw new NullPointerException("null tag");
        if (t.m_7060_() == TAG_END) throw new UnsupportedOperationException("Can't add an end tag to a list");
        if (type == TAG_END) type = t.m_7060_();
        else if (type != t.m_7060_()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
    }

    public int m_7264_() { return type; }
    public int getElementType() { return m_7264_(); }

    private Tag at(int i) { return i >= 0 && i < list.size() ? list.get(i) : null; }

    public CompoundTag m_128728_(int i) { return at(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(int i) { return m_128728_(i); }
    public ListTag m_128744_(int i) { return at(i) instanceof ListTag l ? l : new ListTag(); }
    public ListTag getList(int i) { return m_128744_(i); }
    public String m_128778_(int i) { Tag t = at(i); return t == null ? "" : t instanceof StringTag ? t.m_7916_() : t.toString(); }
    public String getString(int i) { return m_128778_(i); }
    public int m_128763_(int i) { return at(i) instanceof IntTag n ? n.m_7047_() : 0; }
    public int getInt(int i) { return m_128763_(i); }
    public short m_128757_(int i) { return at(i) instanceof ShortTag n ? n.m_7053_() : 0; }
    public double m_128772_(int i) { return at(i) instanceof DoubleTag n ? n.m_7061_() : 0.0D; }
    public double getDouble(int i) { return m_128772_(i); }
    public float m_128775_(int i) { return at(i) instanceof FloatTag n ? n.m_7057_() : 0.0F; }
    public float getFloat(int i) { return m_128775_(i); }
    public int[] m_128767_(int i) { return at(i) instanceof IntArrayTag a ? a.m_128648_() : new int[0]; }
    public int[] getIntArray(int i) { return m_128767_(i); }

    @Override public byte m_7060_() { return TAG_LIST; }
    @Override public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }
    @Override public String m_7916_() { return toString(); }
    @Override public void write(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? TAG_END : type);
        out.writeInt(list.size());
        for (Tag t : list) t.write(out);
    }
    @Override public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(list.get(i));
        }
        return sb.append(']').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof ListTag l && l.list.equals(list); }
    @Override public int hashCode() { return list.hashCode(); }
}
