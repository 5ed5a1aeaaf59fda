// Stand-in for net.minecraft.core.Direction: members the mod calls, written from its calls.
package net.minecraft.core;

import java.util.Arrays;
import java.util.Iterator;
import java.util.function.Predicate;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

/** The six block faces. */
public enum Direction implements StringRepresentable {
    DOWN(0, 1, -1, "down", Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", Axis.X, 1, 0, 0);

    private final int data3d, opposite, data2d, sx, sy, sz;
    private final String name;
    private final Axis axis;

    Direction(int data3d, int opposite, int data2d, String name, Axis axis, int sx, int sy, int sz) {
        this.data3d = data3d; this.opposite = opposite; this.data2d = data2d; this.name = name; this.axis = axis;
        this.sx = sx; this.sy = sy; this.sz = sz;
    }

    private static final Direction[] BY_2D = { SOUTH, WEST, NORTH, EAST };

    public int m_122411_() { return data3d; }
    public int get3DDataValue() { return data3d; }
    public int m_122416_() { return data2d; }
    public int get2DDataValue() { return data2d; }
    /**
     * For a negative index this takes values()[floorMod(i, 6)], so -1 gives EAST; Minecraft uses
     * the absolute value of i % 6, which gives UP for -1.
     */
    public static Direction m_122376_(int i) { return values()[Math.floorMod(i, 6)]; }
    public static Direction from3DDataValue(int i) { return m_122376_(i); }
    /**
     * A negative index wraps by floorMod here, so -1 gives EAST; Minecraft's absolute value of i %
     * 4 gives WEST for -1.
     */
    public static Direction m_122407_(int i) { return BY_2D[Math.floorMod(i, 4)]; }
    public static Direction from2DDataValue(int i) { return m_122407_(i); }
    /** Horizontal direction a yaw (degrees) faces. */
    public static Direction m_122364_(double yRot) { return m_122407_((int) Math.floor(yRot / 90.0D + 0.5D) & 3); }
    public static Direction fromYRot(double yRot) { return m_122364_(yRot); }

    public Direction m_122424_() { return values()[opposite]; }
    public Direction getOpposite() { return m_122424_(); }
    /** Clockwise seen from above (horizontal only). */
    public Direction m_122427_() {
        return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH;
            default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); };
    }
    public Direction getClockWise() { return m_122427_(); }
    public Direction m_122428_() {
        return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH;
            default -> throw new IllegalStateException("Unable to get CCW facing of " + this); };
    }
    public Direction getCounterClockWise() { return m_122428_(); }

    public int m_122429_() { return sx; }
    public int getStepX() { return sx; }
    public int m_122430_() { return sy; }
    public int getStepY() { return sy; }
    public int m_122431_() { return sz; }
    public int getStepZ() { return sz; }
    public BlockPos m_122436_() { return new BlockPos(sx, sy, sz); }
    public BlockPos getNormal() { return m_122436_(); }

    public Axis m_122434_() { return axis; }
    public Axis getAxis() { return m_122434_(); }
    public AxisDirection m_122421_() { return (sx + sy + sz) > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public AxisDirection getAxisDirection() { return m_122421_(); }

    /** Yaw of a horizontal direction, in degrees (south = 0). */
    public float m_122435_() { return (float) ((data2d & 3) * 90); }
    public float toYRot() { return m_122435_(); }

    public String m_122433_() { return name; }
    public String getName() { return name; }
    @Override public String m_7912_() { return name; }
    @Override public String toString() { return name; }

    public static Direction m_122402_(String name) {
        for (Direction d : values()) if (d.name.equals(name)) return d;
        return null;
    }
    public static Direction byName(String name) { return m_122402_(name); }

    /** The direction closest to the vector (x, y, z). */
    public static Direction m_122366_(double x, double y, double z) {
        Direction best = NORTH;
        // Because the best score starts below every dot product, a zero vector gives DOWN, the
        // first constant, in this stub; Minecraft starts at Float.MIN_VALUE, so a zero vector
        // keeps NORTH there.
        double bestDot = Double.NEGATIVE_INFINITY;
        for (Direction d : values()) {
            double dot = x * d.sx + y * d.sy + z * d.sz;
            if (dot > bestDot) { bestDot = dot; best = d; }
        }
        return best;
    }
    public static Direction getNearest(double x, double y, double z) { return m_122366_(x, y, z); }
    public static Direction m_122372_(float x, float y, float z) { return m_122366_(x, y, z); }

    public static Direction m_235672_(RandomSource random) { return values()[random.m_188503_(6)]; }
    public static Direction getRandom(RandomSource random) { return m_235672_(random); }

    public static Direction m_122387_(Axis axis, AxisDirection dir) {
        for (Direction d : values()) if (d.axis == axis && d.m_122421_() == dir) return d;
        throw new IllegalArgumentException("No such direction: " + axis + " " + dir);
    }
    public static Direction fromAxisAndDirection(Axis axis, AxisDirection dir) { return m_122387_(axis, dir); }

    public enum AxisDirection {
        POSITIVE(1), NEGATIVE(-1);
        private final int step;
        AxisDirection(int step) { this.step = step; }
        public int m_122540_() { return step; }
        public int getStep() { return step; }
    }

    public enum Axis implements StringRepresentable, Predicate<Direction> {
        X("x"), Y("y"), Z("z");
        private final String name;
        Axis(String name) { this.name = name; }
        public boolean m_122478_() { return this == Y; }
        public boolean isVertical() { return m_122478_(); }
        public boolean m_122479_() { return this != Y; }
        public boolean isHorizontal() { return m_122479_(); }
        public int m_7863_(int x, int y, int z) { return this == X ? x : this == Y ? y : z; }
        public int choose(int x, int y, int z) { return m_7863_(x, y, z); }
        public double m_6150_(double x, double y, double z) { return this == X ? x : this == Y ? y : z; }
        public double choose(double x, double y, double z) { return m_6150_(x, y, z); }
        public Plane m_122493_() { return this == Y ? Plane.VERTICAL : Plane.HORIZONTAL; }
        public String m_122477_() { return name; }
        public String getName() { return name; }
        @Override public String m_7912_() { return name; }
        @Override public boolean test(Direction d) { return d != null && d.axis == this; }
        @Override public String toString() { return name; }
        public static Axis m_122473_(String name) {
            for (Axis a : values()) if (a.name.equals(name)) return a;
            return null;
        }
    }

    public enum Plane implements Iterable<Direction>, Predicate<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST),
        VERTICAL(UP, DOWN);
        private final Direction[] faces;
        Plane(Direction... faces) { this.faces = faces; }
        @Override public Iterator<Direction> iterator() { return Arrays.asList(faces).iterator(); }
        public java.util.stream.Stream<Direction> m_122557_() { return Arrays.stream(faces); }
        public java.util.stream.Stream<Direction> stream() { return m_122557_(); }
        public Direction m_235690_(RandomSource random) { return faces[random.m_188503_(faces.length)]; }
        public Direction getRandomDirection(RandomSource random) { return m_235690_(random); }
        @Override public boolean test(Direction d) { return d != null && Arrays.asList(faces).contains(d); }
    }
}
