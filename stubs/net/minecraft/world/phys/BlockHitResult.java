// Stand-in for net.minecraft.world.phys.BlockHitResult: members the mod calls, written from its calls.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** A hit on a block face, or a miss that still carries the end point. */
public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos blockPos;
    private final boolean miss;
    private final boolean inside;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(false, location, direction, pos, inside);
    }

    private BlockHitResult(boolean miss, Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        super(location);
        this.miss = miss;
        this.direction = direction;
        this.blockPos = pos;
        this.inside = inside;
    }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(true, location, direction, pos, false);
    }

    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return m_82426_(location, direction, pos);
    }

    public BlockHitResult withDirection(Direction d) {
        return new BlockHitResult(miss, location, d, blockPos, inside);
    }

    public BlockHitResult withPosition(BlockPos p) {
        return new BlockHitResult(miss, location, direction, p, inside);
    }

    public BlockPos m_82425_() {
        return blockPos;
    }

    public BlockPos getBlockPos() {
        return m_82425_();
    }

    public Direction m_82434_() {
        return direction;
    }

    public Direction getDirection() {
        return m_82434_();
    }

    public boolean m_82436_() {
        return inside;
    }

    public boolean isInside() {
        return m_82436_();
    }

    @Override
    public HitResult.Type m_6662_() {
        return miss ? HitResult.Type.MISS : HitResult.Type.BLOCK;
    }
}
