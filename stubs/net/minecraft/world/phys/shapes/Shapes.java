// Stand-in for net.minecraft.world.phys.shapes.Shapes: members the mod calls, written from its calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Factory for shapes. */
public final class Shapes {
    private static final VoxelShape EMPTY = new VoxelShape(List.of());
    private static final VoxelShape BLOCK = new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1)));

    private Shapes() {
    }

    public static VoxelShape empty() {
        return EMPTY;
    }

    public static VoxelShape m_83040_() {
        return BLOCK;
    }

    public static VoxelShape block() {
        return m_83040_();
    }

    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        // Flat or inverted bounds give the empty shape here. Minecraft throws
        // IllegalArgumentException when a min exceeds its max.
        if (x1 >= x2 || y1 >= y2 || z1 >= z2) return EMPTY;
        return new VoxelShape(List.of(new AABB(x1, y1, z1, x2, y2, z2)));
    }

    public static VoxelShape create(AABB b) {
        return new VoxelShape(List.of(b));
    }

    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        // This only concatenates the box lists, so overlapping boxes stay separate in toAabbs.
        // Minecraft merges the shapes with BooleanOp.OR.
        List<AABB> all = new ArrayList<>(a.m_83299_());
        all.addAll(b.m_83299_());
        return new VoxelShape(all);
    }

    public static VoxelShape or(VoxelShape a, VoxelShape b) {
        return m_83110_(a, b);
    }

    public static VoxelShape or(VoxelShape first, VoxelShape... rest) {
        VoxelShape r = first;
        for (VoxelShape s : rest) r = m_83110_(r, s);
        return r;
    }

    /** The face of box b on which point p (on its surface) lies, seen from 'from'. */
    static Direction faceOf(AABB b, Vec3 p, Vec3 from) {
        double eps = 1.0E-7D;
        if (Math.abs(p.x - b.minX) < eps && from.x <= b.minX) return Direction.WEST;
        if (Math.abs(p.x - b.maxX) < eps && from.x >= b.maxX) return Direction.EAST;
        if (Math.abs(p.y - b.minY) < eps && from.y <= b.minY) return Direction.DOWN;
        if (Math.abs(p.y - b.maxY) < eps && from.y >= b.maxY) return Direction.UP;
        if (Math.abs(p.z - b.minZ) < eps && from.z <= b.minZ) return Direction.NORTH;
        if (Math.abs(p.z - b.maxZ) < eps && from.z >= b.maxZ) return Direction.SOUTH;
        return Direction.UP;
    }
}
