// Stand-in for net.minecraft.world.phys.shapes.VoxelShape: members the mod calls, written from its calls.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A block-local shape kept as a union of boxes (0..1 block units). */
public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) {
        this.boxes = Collections.unmodifiableList(new ArrayList<>(boxes));
    }

    public boolean m_83281_() {
        return boxes.isEmpty();
    }

    public boolean isEmpty() {
        return m_83281_();
    }

    public List<AABB> m_83299_() {
        return boxes;
    }

    public List<AABB> toAabbs() {
        return m_83299_();
    }

    public double min(Direction.Axis axis) {
        double v = Double.POSITIVE_INFINITY;
        for (AABB b : boxes) v = Math.min(v, axis == Direction.Axis.X ? b.minX : axis == Direction.Axis.Y ? b.minY : b.minZ);
        return v;
    }

    public double m_83297_(Direction.Axis axis) {
        double v = Double.NEGATIVE_INFINITY;
        for (AABB b : boxes) v = Math.max(v, axis == Direction.Axis.X ? b.maxX : axis == Direction.Axis.Y ? b.maxY : b.maxZ);
        return v;
    }

    public double max(Direction.Axis axis) {
        return m_83297_(axis);
    }

    public AABB bounds() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        AABB r = boxes.get(0);
        for (AABB b : boxes) r = r.minmax(b);
        return r;
    }

    public VoxelShape move(double dx, double dy, double dz) {
        List<AABB> out = new ArrayList<>();
        for (AABB b : boxes) out.add(b.m_82386_(dx, dy, dz));
        return new VoxelShape(out);
    }

    /** Ray against this shape placed at pos; null when it misses. */
    public BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        // A ray starting inside a box hits at its own start, with inside set to true and the face
        // taken from Shapes.faceOf. Minecraft instead reports a point 0.001 of the ray onward,
        // facing opposite the ray's nearest direction.
        BlockHitResult best = null;
        double bestT = Double.POSITIVE_INFINITY;
        for (AABB b : boxes) {
            AABB w = b.m_82386_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
            java.util.Optional<Vec3> hit = w.m_82371_(from, to);
            if (hit.isPresent()) {
                double t = hit.get().m_82557_(from);
                if (t < bestT) {
                    bestT = t;
                    best = new BlockHitResult(hit.get(), Shapes.faceOf(w, hit.get(), from), pos, w.m_82390_(from));
                }
            }
        }
        return best;
    }

}
