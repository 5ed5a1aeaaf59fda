// Stand-in for net.minecraft.nbt.CompoundTag: members the mod calls, written from its calls.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.*;

/** Named tags; typed getters answer 0 / "" / empty when the key is missing or of another type. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags;

    /**
     * Backed by a LinkedHashMap, so iteration, write and toString follow insertion order; vanilla
     * uses a HashMap, whose order is unspecified.
     */
    public CompoundTag() { this.tags = new LinkedHashMap<>(); }

    // ---- put ----
    public Tag m_128365_(String key, Tag value) {
        if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
        return tags.put(key, value);
    }
    public Tag put(String key, Tag value) { return m_128365_(key, value); }
    public void m_128344_(String key, byte v) { tags.put(key, ByteTag.m_128266_(v)); }
    public void putByte(String key, byte v) { m_128344_(key, v); }
    public void m_128376_(String key, short v) { tags.put(key, ShortTag.m_129258_(v)); }
    public void putShort(String key, short v) { m_128376_(key, v); }
    public void m_128405_(String key, int v) { tags.put(key, IntTag.m_128679_(v)); }
    public void putInt(String key, int v) { m_128405_(key, v); }
    public void m_128356_(String key, long v) { tags.put(key, LongTag.m_128882_(v)); }
    public void putLong(String key, long v) { m_128356_(key, v); }
    public void m_128350_(String key, float v) { tags.put(key, FloatTag.m_128566_(v)); }
    public void putFloat(String key, float v) { m_128350_(key, v); }
    public void m_128347_(String key, double v) { tags.put(key, DoubleTag.m_128500_(v)); }
    public void putDouble(String key, double v) { m_128347_(key, v); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public void putString(String key, String v) { m_128359_(key, v); }
    public void m_128379_(String key, boolean v) { tags.put(key, ByteTag.m_128266_((byte) (v ? 1 : 0))); }
    public void putBoolean(String key, boolean v) { m_128379_(key, v); }
    public void m_128382_(String key, byte[] v) { tags.put(key, new ByteArrayTag(v)); }
    public void putByteArray(String key, byte[] v) { m_128382_(key, v); }
    public void m_128385_(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }
    public void putIntArray(String key, int[] v) { m_128385_(key, v); }
    public void m_128408_(String key, List<Integer> v) { m_128385_(key, v.stream().mapToInt(Integer::intValue).toArray()); }
    public void putIntArray(String key, List<Integer> v) { m_128408_(key, v); }
    public void m_128388_(String key, long[] v) { tags.put(key, new LongArrayTag(v)); }
    public void putLongArray(String key, long[] v) { m_128388_(key, v); }
    /** UUIDs are kept as an int array of 4. */
    public void m_128362_(String key, UUID id) { tags.put(key, NbtUtils.m_129226_(id)); }
    public void putUUID(String key, UUID id) { m_128362_(key, id); }

    // ---- query ----
    public Tag m_128423_(String key) { return tags.get(key); }
    public Tag get(String key) { return m_128423_(key); }
    public byte m_128435_(String key) { Tag t = tags.get(key); return t == null ? TAG_END : t.m_7060_(); }
    public byte getTagType(String key) { return m_128435_(key); }
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    /** Present with that type id (99 = any number). */
    public boolean m_128425_(String key, int type) {
        int t = m_128435_(key);
        if (t == type) return true;
        if (type != TAG_ANY_NUMERIC) return false;
        return t >= TAG_BYTE && t <= TAG_DOUBLE;
    }
    public boolean contains(String key, int type) { return m_128425_(key, type); }
    public boolean m_128403_(String key) { return tags.get(key) instanceof IntArrayTag a && a.size() == 4; }
    public boolean hasUUID(String key) { return m_128403_(key); }
    public Set<String> m_128431_() { return tags.keySet(); }
    public Set<String> getAllKeys() { return m_128431_(); }
    public int m_128440_() { return tags.size(); }
    public int size() { return m_128440_(); }
    public boolean m_128456_() { return tags.isEmpty(); }
    public boolean isEmpty() { return m_128456_(); }
    public void m_128473_(String key) { tags.remove(key); }
    public void remove(String key) { m_128473_(key); }

    // ---- typed getters ----
    private NumericTag num(String key) { return tags.get(key) instanceof NumericTag n ? n : null; }
    public byte m_128445_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7063_(); }
    public byte getByte(String key) { return m_128445_(key); }
    public short m_128448_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7053_(); }
    public short getShort(String key) { return m_128448_(key); }
    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }
    public int getInt(String key) { return m_128451_(key); }
    public long m_128454_(String key) { NumericTag n = num(key); return n == null ? 0L : n.m_7046_(); }
    public long getLong(String key) { return m_128454_(key); }
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0.0F : n.m_7057_(); }
    public float getFloat(String key) { return m_128457_(key); }
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0.0D : n.m_7061_(); }
    public double getDouble(String key) { return m_128459_(key); }
    public boolean m_128471_(String key) { return m_128445_(key) != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }
    public String m_128461_(String key) { return tags.get(key) instanceof StringTag s ? s.m_7916_() : ""; }
    public String getString(String key) { return m_128461_(key); }
    public byte[] m_128463_(String key) { return tags.get(key) instanceof ByteArrayTag a ? a.m_128227_() : new byte[0]; }
    public byte[] getByteArray(String key) { return m_128463_(key); }
    public int[] m_128465_(String key) { return tags.get(key) instanceof IntArrayTag a ? a.m_128648_() : new int[0]; }
    public int[] getIntArray(String key) { return m_128465_(key); }
    public long[] m_128467_(String key) { return tags.get(key) instanceof LongArrayTag a ? a.m_128851_() : new long[0]; }
    public long[] getLongArray(String key) { return m_128467_(key); }
    /** The compound under key (the live one), or a new empty one not attached. */
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public CompoundTag getCompound(String key) { return m_128469_(key); }
    /** The list under key if its elements have that type (or it is empty), else a new empty list. */
    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.m_7264_() == elementType)) return l;
        return new ListTag();
    }
    public ListTag getList(String key, int elementType) { return m_128437_(key, elementType); }
    public UUID m_128342_(String key) { return NbtUtils.m_129233_(tags.get(key)); }
    public UUID getUUID(String key) { return m_128342_(key); }

    /** Copies other's entries in; compounds are merged recursively. */
    public CompoundTag m_128391_(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            Tag v = e.getValue();
            if (v instanceof CompoundTag oc && tags.get(e.getKey()) instanceof CompoundTag mine) mine.m_128391_(oc);
            else tags.put(e.getKey(), v.m_6426_());
        }
        return this;
    }
    public CompoundTag merge(CompoundTag other) { return m_128391_(other); }

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    @Override public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        for (Map.Entry<String, Tag> e : tags.entrySet()) c.tags.put(e.getKey(), e.getValue().m_6426_());
        return c;
    }
    @Override public String m_7916_() { return toString(); }
    @Override public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            out.writeByte(e.getValue().m_7060_());
            out.writeUTF(e.getKey());
            e.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    /**
     * Always wraps in double quotes and escapes double quotes and backslashes, so a key a"b gives
     * "a\"b" here; vanilla switches to single quotes for such a string, giving 'a"b'.
     */
    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\');
            sb.append(c);
        }
        return sb.append('"').toString();
    }

    @Override public String toString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (!first) sb.append(',');
            first = false;
            String k = e.getKey();
            sb.append(k.matches("[A-Za-z0-9._+-]+") ? k : quote(k)).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
