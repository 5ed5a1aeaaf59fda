// Stand-in for net.minecraft.world.level.BlockGetter: members the mod calls, written from its calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Something with blocks by position. */
public interface BlockGetter {
    BlockEntity m_7702_(BlockPos pos);

    default BlockEntity getBlockEntity(BlockPos pos) {
        return m_7702_(pos);
    }

    BlockState m_8055_(BlockPos pos);

    default BlockState getBlockState(BlockPos pos) {
        return m_8055_(pos);
    }

    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    default FluidState getFluidState(BlockPos pos) {
        return m_6425_(pos);
    }

    default int getLightEmission(BlockPos pos) {
        return m_8055_(pos).m_60791_();
    }

    /** Casts the context's ray through the blocks, voxel by voxel; the first shape hit wins. */
    default BlockHitResult m_45547_(ClipContext ctx) {
        Vec3 from = ctx.getFrom();
        Vec3 to = ctx.getTo();
        Vec3 d = to.m_82546_(from);
        // The miss direction is taken from the ray's own direction (to minus from); Minecraft
        // takes it from from minus to, which is the opposite face.
        Direction missDir = Direction.m_122366_(d.x, d.y, d.z);
        BlockPos endPos = BlockPos.m_274446_(to);
        if (d.m_82556_() < 1.0E-14D) return BlockHitResult.m_82426_(to, missDir, endPos);
        int x = (int) Math.floor(from.x), y = (int) Math.floor(from.y), z = (int) Math.floor(from.z);
        int sx = d.x > 0 ? 1 : d.x < 0 ? -1 : 0;
        int sy = d.y > 0 ? 1 : d.y < 0 ? -1 : 0;
        int sz = d.z > 0 ? 1 : d.z < 0 ? -1 : 0;
        double tdx = sx == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(d.x);
        double tdy = sy == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(d.y);
        double tdz = sz == 0 ? Double.POSITIVE_INFINITY : 1.0D / Math.abs(d.z);
        double tmx = sx == 0 ? Double.POSITIVE_INFINITY : (sx > 0 ? (x + 1 - from.x) : (from.x - x)) * tdx;
        double tmy = sy == 0 ? Double.POSITIVE_INFINITY : (sy > 0 ? (y + 1 - from.y) : (from.y - y)) * tdy;
        double tmz = sz == 0 ? Double.POSITIVE_INFINITY : (sz > 0 ? (z + 1 - from.z) : (from.z - z)) * tdz;
        for (int guard = 0; guard < 100000; guard++) {
            BlockPos p = new BlockPos(x, y, z);
            BlockState state = m_8055_(p);
            BlockHitResult hit = null;
            if (!state.m_60795_()) {
                VoxelShape shape = ctx.getBlockShape(state, this, p);
                hit = shape.clip(from, to, p);
            }
            FluidState fluid = state.m_60819_();
            if (ctx.standInFluidMatters(fluid)) {
                // A fluid that stops the ray is treated as a full cube here, whereas Minecraft
                // uses the fluid's own shape, so a shallow flowing fluid is hit at its block's
                // top.
                BlockHitResult fh = Shapes.m_83040_().clip(from, to, p);
                if (fh != null && (hit == null || fh.m_82450_().m_82557_(from) < hit.m_82450_().m_82557_(from))) hit = fh;
            }
            if (hit != null) return hit;
            double tNext = Math.min(tmx, Math.min(tmy, tmz));
            if (tNext > 1.0D) break;
            if (tmx <= tmy && tmx <= tmz) {
                x += sx;
                tmx += tdx;
            } else if (tmy <= tmz) {
                y += sy;
                tmy += tdy;
            } else {
                z += sz;
                tmz += tdz;
            }
        }
        return BlockHitResult.m_82426_(to, missDir, endPos);
    }

    default BlockHitResult clip(ClipContext ctx) {
        return m_45547_(ctx);
    }
}
