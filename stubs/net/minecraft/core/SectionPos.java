// Stand-in for net.minecraft.core.SectionPos: members the mod calls, written from its calls.
package net.minecraft.core;

/** A 16x16x16 section's coordinates, packed in a long (x 22 bits, z 22 bits, y 20 bits). */
public class SectionPos {
    public static int m_123171_(int blockCoord) { return blockCoord >> 4; }
    public static int blockToSectionCoord(int c) { return m_123171_(c); }
    public static int m_175552_(double blockCoord) { return ((int) Math.floor(blockCoord)) >> 4; }
    public static int m_123223_(int sectionCoord) { return sectionCoord << 4; }
    public static int sectionToBlockCoord(int c) { return m_123223_(c); }
    public static long m_123209_(int x, int y, int z) {
        return ((x & 0x3FFFFFL) << 42) | ((z & 0x3FFFFFL) << 20) | (y & 0xFFFFFL);
    }
    public static long asLong(int x, int y, int z) { return m_123209_(x, y, z); }
    public static long m_175568_(BlockPos pos) { return m_123209_(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4); }
    public static int m_123213_(long p) { return (int) (p >> 42); }
    public static int x(long p) { return m_123213_(p); }
    public static int m_123225_(long p) { return (int) (p << 44 >> 44); }
    public static int y(long p) { return m_123225_(p); }
    public static int m_123230_(long p) { return (int) (p << 22 >> 42); }
    public static int z(long p) { return m_123230_(p); }
}
