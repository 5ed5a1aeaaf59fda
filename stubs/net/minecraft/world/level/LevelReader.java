// Stand-in for net.minecraft.world.level.LevelReader: members the mod calls, written from its calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Read access to a level's blocks and world facts. */
public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    default boolean isClientSide() {
        return m_5776_();
    }

    RegistryAccess m_9598_();

    default RegistryAccess registryAccess() {
        return m_9598_();
    }

    default int m_141937_() {
        // Fixed here, as is the maximum below; the game takes both from the dimension type.
        return -64;
    }

    default int getMinBuildHeight() {
        return m_141937_();
    }

    default int m_151558_() {
        return 320;
    }

    default int getMaxBuildHeight() {
        return m_151558_();
    }

    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return m_46859_(pos);
    }

    default boolean m_46805_(BlockPos pos) {
        // Every chunk counts as loaded here, unlike the game.
        return true;
    }

    default boolean hasChunkAt(BlockPos pos) {
        return m_46805_(pos);
    }

    default boolean m_7232_(int chunkX, int chunkZ) {
        return true;
    }

    default boolean hasChunk(int chunkX, int chunkZ) {
        return m_7232_(chunkX, chunkZ);
    }

    /** Y above the highest non-air block of the column (the floor of the world when empty). */
    int m_6924_(Heightmap.Types type, int x, int z);

    default int getHeight(Heightmap.Types type, int x, int z) {
        return m_6924_(type, x, z);
    }

    default BlockPos m_5452_(Heightmap.Types type, BlockPos pos) {
        return new BlockPos(pos.m_123341_(), m_6924_(type, pos.m_123341_(), pos.m_123343_()), pos.m_123343_());
    }

    default BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos) {
        return m_5452_(type, pos);
    }

    /** Whether no solid block stands above pos. */
    default boolean m_45527_(BlockPos pos) {
        return m_6924_(Heightmap.Types.MOTION_BLOCKING, pos.m_123341_(), pos.m_123343_()) <= pos.m_123342_();
    }

    default boolean canSeeSky(BlockPos pos) {
        return m_45527_(pos);
    }

    default int m_45517_(LightLayer layer, BlockPos pos) {
        // No light engine: sky light is 15 or 0 by heightmap, block light just the block's
        // emission.
        if (layer == LightLayer.SKY) return m_45527_(pos) ? 15 : 0;
        return m_8055_(pos).m_60791_();
    }

    default int getBrightness(LightLayer layer, BlockPos pos) {
        return m_45517_(layer, pos);
    }

    default int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - skyDarken, m_45517_(LightLayer.BLOCK, pos));
    }

    default int getRawBrightness(BlockPos pos, int skyDarken) {
        return m_45524_(pos, skyDarken);
    }

    default Holder<Biome> m_204166_(BlockPos pos) {
        return Holder.m_205709_(Biome.STAND_IN_PLAINS);
    }

    default Holder<Biome> getBiome(BlockPos pos) {
        return m_204166_(pos);
    }

    /** Collision shapes of the blocks touching box, moved to their positions. */
    default Iterable<VoxelShape> m_186434_(Entity entity, AABB box) {
        List<VoxelShape> out = new ArrayList<>();
        CollisionContext ctx = entity == null ? CollisionContext.empty() : CollisionContext.m_82750_(entity);
        int x0 = (int) Math.floor(box.minX), x1 = (int) Math.floor(box.maxX);
        int y0 = (int) Math.floor(box.minY), y1 = (int) Math.floor(box.maxY);
        int z0 = (int) Math.floor(box.minZ), z1 = (int) Math.floor(box.maxZ);
        // Boxes over 262144 block positions yield no shapes here; the game checks them all.
        if ((long) (x1 - x0 + 1) * (y1 - y0 + 1) * (z1 - z0 + 1) > 262144L) return out;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                for (int z = z0; z <= z1; z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    BlockState s = m_8055_(p);
                    if (s.m_60795_()) continue;
                    VoxelShape shape = s.getCollisionShape(this, p, ctx);
                    if (shape.m_83281_()) continue;
                    VoxelShape moved = shape.move(x, y, z);
                    for (AABB b : moved.m_83299_()) {
                        if (b.m_82381_(box)) {
                            out.add(moved);
                            break;
                        }
                    }
                }
            }
        }
        return out;
    }

    default Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        return m_186434_(entity, box);
    }

    default boolean m_45756_(Entity entity, AABB box) {
        // Only block shapes count here; the game's check also counts entities and the world
        // border.
        return !m_186434_(entity, box).iterator().hasNext();
    }

    default boolean noCollision(Entity entity, AABB box) {
        return m_45756_(entity, box);
    }

    /** Sea level (blocks below are "below sea level"). */
    default int m_5736_() {
        // Fixed here; a server level in the game takes it from its chunk generator.
        return 63;
    }

    default int getSeaLevel() {
        return m_5736_();
    }
}
