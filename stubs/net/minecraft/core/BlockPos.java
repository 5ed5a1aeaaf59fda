// Stand-in for net.minecraft.core.BlockPos: members the mod calls, written from its calls.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.phys.Vec3;

/** An integer block position. Immutable, except through {@link MutableBlockPos}. */
public class BlockPos implements Comparable<BlockPos> {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = f_121853_;

    private static final int XZ_BITS = 26, Y_BITS = 12;
    private static final long XZ_MASK = (1L << XZ_BITS) - 1, Y_MASK = (1L << Y_BITS) - 1;
    private static final int Z_OFFSET = Y_BITS, X_OFFSET = Y_BITS + XZ_BITS;

    protected int x, y, z;

    public BlockPos(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int m_123341_() { return x; }
    public int getX() { return x; }
    public int m_123342_() { return y; }
    public int getY() { return y; }
    public int m_123343_() { return z; }
    public int getZ() { return z; }

    // ---- making positions ----
    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }
    public static BlockPos containing(double x, double y, double z) { return m_274561_(x, y, z); }
    public static BlockPos m_274446_(Vec3 v) { return m_274561_(v.f_82479_, v.f_82480_, v.f_82481_); }
    public static BlockPos containing(Vec3 v) { return m_274446_(v); }

    // ---- packing to a long ----
    public static long m_121882_(int x, int y, int z) {
        return ((x & XZ_MASK) << X_OFFSET) | ((z & XZ_MASK) << Z_OFFSET) | (y & Y_MASK);
    }
    public static long asLong(int x, int y, int z) { return m_121882_(x, y, z); }
    public long m_121878_() { return m_121882_(x, y, z); }
    public long asLong() { return m_121878_(); }
    public static int m_121983_(long p) { return (int) (p << (64 - X_OFFSET - XZ_BITS) >> (64 - XZ_BITS)); }
    public static int getX(long p) { return m_121983_(p); }
    public static int m_122008_(long p) { return (int) (p << (64 - Y_BITS) >> (64 - Y_BITS)); }
    public static int getY(long p) { return m_122008_(p); }
    public static int m_122015_(long p) { return (int) (p << (64 - Z_OFFSET - XZ_BITS) >> (64 - XZ_BITS)); }
    public static int getZ(long p) { return m_122015_(p); }
    public static BlockPos m_122022_(long p) { return new BlockPos(m_121983_(p), m_122008_(p), m_122015_(p)); }
    public static BlockPos of(long p) { return m_122022_(p); }

    // ---- neighbours and offsets ----
    public BlockPos m_7918_(int dx, int dy, int dz) { return dx == 0 && dy == 0 && dz == 0 ? this : new BlockPos(x + dx, y + dy, z + dz); }
    public BlockPos offset(int dx, int dy, int dz) { return m_7918_(dx, dy, dz); }
    public BlockPos m_121955_(BlockPos o) { return m_7918_(o.x, o.y, o.z); }
    public BlockPos offset(BlockPos o) { return m_121955_(o); }
    public BlockPos m_121996_(BlockPos o) { return m_7918_(-o.x, -o.y, -o.z); }
    public BlockPos subtract(BlockPos o) { return m_121996_(o); }
    public BlockPos m_5484_(Direction d, int n) { return n == 0 ? this : new BlockPos(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n); }
    public BlockPos relative(Direction d, int n) { return m_5484_(d, n); }
    public BlockPos m_121945_(Direction d) { return m_5484_(d, 1); }
    public BlockPos relative(Direction d) { return m_121945_(d); }
    public BlockPos m_7494_() { return m_121945_(Direction.UP); }
    public BlockPos above() { return m_7494_(); }
    public BlockPos m_6630_(int n) { return m_5484_(Direction.UP, n); }
    public BlockPos above(int n) { return m_6630_(n); }
    public BlockPos m_7495_() { return m_121945_(Direction.DOWN); }
    public BlockPos below() { return m_7495_(); }
    public BlockPos m_6625_(int n) { return m_5484_(Direction.DOWN, n); }
    public BlockPos below(int n) { return m_6625_(n); }
    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }
    public BlockPos north() { return m_122012_(); }
    public BlockPos m_122013_(int n) { return m_5484_(Direction.NORTH, n); }
    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }
    public BlockPos south() { return m_122019_(); }
    public BlockPos m_122020_(int n) { return m_5484_(Direction.SOUTH, n); }
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }
    public BlockPos west() { return m_122024_(); }
    public BlockPos m_122025_(int n) { return m_5484_(Direction.WEST, n); }
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }
    public BlockPos east() { return m_122029_(); }
    public BlockPos m_122030_(int n) { return m_5484_(Direction.EAST, n); }
    /**
     * Vanilla returns this when the factor is 1 and ZERO when it is 0. Here a new position is
     * always made.
     */
    public BlockPos m_7724_(int f) { return new BlockPos(x * f, y * f, z * f); }
    public BlockPos multiply(int f) { return m_7724_(f); }

    /**
     * Vanilla's plain BlockPos returns itself here. This stub always makes a new object, so
     * identity comparisons differ.
     */
    public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    public BlockPos immutable() { return m_7949_(); }
    public MutableBlockPos m_122032_() { return new MutableBlockPos(x, y, z); }
    public MutableBlockPos mutable() { return m_122032_(); }

    // ---- distances ----
    public double m_123331_(BlockPos o) { return m_203193_(o.x, o.y, o.z); }
    public double distSqr(BlockPos o) { return m_123331_(o); }
    private double m_203193_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }
    public double m_203198_(double px, double py, double pz) { return m_203193_(px - 0.5D, py - 0.5D, pz - 0.5D); }
    public double distToCenterSqr(double px, double py, double pz) { return m_203198_(px, py, pz); }
    public double m_123306_(double px, double py, double pz, boolean centered) { return centered ? m_203198_(px, py, pz) : m_203193_(px, py, pz); }
    public boolean m_123314_(BlockPos o, double d) { return m_123331_(o) < d * d; }
    public boolean closerThan(BlockPos o, double d) { return m_123314_(o, d); }
    public int m_123333_(BlockPos o) { return Math.abs(o.x - x) + Math.abs(o.y - y) + Math.abs(o.z - z); }
    public int distManhattan(BlockPos o) { return m_123333_(o); }
    public Vec3 m_252807_() { return new Vec3(x + 0.5D, y + 0.5D, z + 0.5D); }
    public Vec3 getCenter() { return m_252807_(); }

    // ---- boxes of positions ----
    /** Every position in the box between a and b (inclusive), each a new immutable position. */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // The box is built as a list up front, with x fastest, then z, then y. Vanilla iterates
        // lazily with x fastest, then y, then z. It yields one MutableBlockPos moved in place each
        // step, so its callers copy it with immutable() to keep a position.
        int x0 = Math.min(a.x, b.x), y0 = Math.min(a.y, b.y), z0 = Math.min(a.z, b.z);
        int x1 = Math.max(a.x, b.x), y1 = Math.max(a.y, b.y), z1 = Math.max(a.z, b.z);
        List<BlockPos> out = new ArrayList<>();
        for (int yy = y0; yy <= y1; yy++)
            for (int zz = z0; zz <= z1; zz++)
                for (int xx = x0; xx <= x1; xx++) out.add(new BlockPos(xx, yy, zz));
        return out;
    }
    public static Iterable<BlockPos> betweenClosed(BlockPos a, BlockPos b) { return m_121940_(a, b); }
    public static Stream<BlockPos> m_121990_(BlockPos a, BlockPos b) {
        List<BlockPos> l = new ArrayList<>();
        m_121940_(a, b).forEach(l::add);
        return l.stream();
    }
    public static Stream<BlockPos> betweenClosedStream(BlockPos a, BlockPos b) { return m_121990_(a, b); }

    @Override public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    @Override public int compareTo(BlockPos o) {
        if (y != o.y) return Integer.compare(y, o.y);
        if (z != o.z) return Integer.compare(z, o.z);
        return Integer.compare(x, o.x);
    }
    public String m_123344_() { return x + ", " + y + ", " + z; }
    public String toShortString() { return m_123344_(); }
    @Override public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }

    /** A position that can be moved in place. */
    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }
        public MutableBlockPos(int x, int y, int z) { super(x, y, z); }
        public MutableBlockPos(double x, double y, double z) { super((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }

        public MutableBlockPos m_122178_(int x, int y, int z) { this.x = x; this.y = y; this.z = z; return this; }
        public MutableBlockPos set(int x, int y, int z) { return m_122178_(x, y, z); }
        public MutableBlockPos m_122169_(double x, double y, double z) { return m_122178_((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
        public MutableBlockPos set(double x, double y, double z) { return m_122169_(x, y, z); }
        public MutableBlockPos m_122190_(BlockPos p) { return m_122178_(p.x, p.y, p.z); }
        public MutableBlockPos set(BlockPos p) { return m_122190_(p); }
        public MutableBlockPos m_122188_(long packed) { return m_122190_(BlockPos.m_122022_(packed)); }
        public MutableBlockPos m_122159_(BlockPos p, Direction d) { return m_122178_(p.x + d.m_122429_(), p.y + d.m_122430_(), p.z + d.m_122431_()); }
        public MutableBlockPos setWithOffset(BlockPos p, Direction d) { return m_122159_(p, d); }
        public MutableBlockPos m_122154_(BlockPos p, int dx, int dy, int dz) { return m_122178_(p.x + dx, p.y + dy, p.z + dz); }
        public MutableBlockPos setWithOffset(BlockPos p, int dx, int dy, int dz) { return m_122154_(p, dx, dy, dz); }
        public MutableBlockPos m_122175_(Direction d, int n) { return m_122178_(x + d.m_122429_() * n, y + d.m_122430_() * n, z + d.m_122431_() * n); }
        public MutableBlockPos move(Direction d, int n) { return m_122175_(d, n); }
        public MutableBlockPos m_122173_(Direction d) { return m_122175_(d, 1); }
        public MutableBlockPos move(Direction d) { return m_122173_(d); }
        public MutableBlockPos m_122184_(int dx, int dy, int dz) { return m_122178_(x + dx, y + dy, z + dz); }
        public MutableBlockPos move(int dx, int dy, int dz) { return m_122184_(dx, dy, dz); }
        public MutableBlockPos m_142451_(int v) { this.x = v; return this; }
        public MutableBlockPos setX(int v) { return m_142451_(v); }
        public MutableBlockPos m_142448_(int v) { this.y = v; return this; }
        public MutableBlockPos setY(int v) { return m_142448_(v); }
        public MutableBlockPos m_142443_(int v) { this.z = v; return this; }
        public MutableBlockPos setZ(int v) { return m_142443_(v); }
        /**
         * Only immutable() is overridden. Offset or relative by zero on a mutable position
         * therefore returns the mutable object itself, where vanilla's mutable version returns an
         * immutable position.
         */
        @Override public BlockPos m_7949_() { return new BlockPos(x, y, z); }
    }
}
