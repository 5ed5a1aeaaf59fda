// Stand-in for net.minecraft.nbt.NumericTag: the number tags' common getters.
package net.minecraft.nbt;

/** A number tag; every getter converts. */
public abstract class NumericTag implements Tag {
    public abstract Number m_8103_();
    public Number getAsNumber() { return m_8103_(); }
    public long m_7046_() { return m_8103_().longValue(); }
    public long getAsLong() { return m_7046_(); }
    public int m_7047_() { return m_8103_().intValue(); }
    public int getAsInt() { return m_7047_(); }
    public short m_7053_() { return m_8103_().shortValue(); }
    public short getAsShort() { return m_7053_(); }
    public byte m_7063_() { return m_8103_().byteValue(); }
    public byte getAsByte() { return m_7063_(); }
    public double m_7061_() { return m_8103_().doubleValue(); }
    public double getAsDouble() { return m_7061_(); }
    public float m_7057_() { return m_8103_().floatValue(); }
    public float getAsFloat() { return m_7057_(); }
    /**
     * Gives the bare number here; the game's text adds a type suffix except on ints, as in 5L.
     */
    @Override public String m_7916_() { return m_8103_().toString(); }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).m_8103_().equals(m_8103_()); }
    @Override public int hashCode() { return m_8103_().hashCode(); }
}
