/*
 * Scatters carpet blocks registered as PALE_MOSS_CARPET over the ground near the origin. Each of
 * TRIES attempts picks a random column and uses the heightmap height as the cell just above the
 * surface. That cell must pass m_46859_ and sit on one of the four floor blocks that
 * canPlaceOnFloor accepts. createCarpetState then builds a floor carpet whose sides reach onto
 * neighbouring walls, and the carpet is placed only if that state's own m_60710_ check passes.
 */
package net.mcreator.themangonewadventmod.worldgen;

import com.mojang.serialization.Codec;

import net.mcreator.themangonewadventmod.block.PaleMossCarpetBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PaleMossCarpetPatchFeature extends Feature<NoneFeatureConfiguration> {
	/**
	 * Fixed number of attempts per call, and failed attempts are not retried, so a patch can end
	 * up sparse or empty.
	 */
	private static final int TRIES = 32;

	public PaleMossCarpetPatchFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		RandomSource random = context.m_225041_();
		BlockPos origin = context.m_159777_();
		boolean placed = false;
		for (int i = 0; i < TRIES; i++) {
			// Subtracting 8 from m_188503_(16) spreads attempts to both sides of the origin on
			// each axis.
			int x = origin.m_123341_() + random.m_188503_(16) - 8;
			int z = origin.m_123343_() + random.m_188503_(16) - 8;
			// No minus 1 here, unlike the block patch, because the carpet goes into the free cell
			// above the surface block.
			int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			BlockPos pos = new BlockPos(x, y, z);
			if (!world.m_46859_(pos) || !canPlaceOnFloor(world, pos))
				continue;
			BlockState state = createCarpetState(world, pos);
			// After the floor whitelist, the carpet state's own placement rule has the final say,
			// so a state that fails it is skipped.
			if (!state.m_60710_(world, pos))
				continue;
			world.m_7731_(pos, state, 2);
			placed = true;
		}
		return placed;
	}

	private static BlockState createCarpetState(WorldGenLevel world, BlockPos pos) {
		// Every generated carpet has BOTTOM set to true, and each of the four sides is then set to
		// LOW or NONE by its own wall test.
		BlockState state = TheMangoNewAdventModModBlocks.PALE_MOSS_CARPET.get().m_49966_().m_61124_(PaleMossCarpetBlock.BOTTOM, Boolean.valueOf(true));
		state = state.m_61124_(PaleMossCarpetBlock.NORTH, canAttachToWall(world, pos, Direction.NORTH) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(PaleMossCarpetBlock.EAST, canAttachToWall(world, pos, Direction.EAST) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(PaleMossCarpetBlock.SOUTH, canAttachToWall(world, pos, Direction.SOUTH) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(PaleMossCarpetBlock.WEST, canAttachToWall(world, pos, Direction.WEST) ? WallSide.LOW : WallSide.NONE);
		return state;
	}

	private static boolean canPlaceOnFloor(WorldGenLevel world, BlockPos pos) {
		BlockState below = world.m_8055_(pos.m_7495_());
		// The same four blocks as canReplace in the block patch, checked here on the cell below
		// rather than the cell itself.
		return below.m_60713_(Blocks.f_50440_) || below.m_60713_(Blocks.f_50493_) || below.m_60713_(Blocks.f_50546_) || below.m_60713_(Blocks.f_152549_);
	}

	private static boolean canAttachToWall(WorldGenLevel world, BlockPos pos, Direction direction) {
		BlockPos wallPos = pos.m_121945_(direction);
		BlockState wallState = world.m_8055_(wallPos);
		// The neighbour is tested with direction.m_122424_() as the face argument, not direction
		// itself, and a failed test leaves that side at NONE.
		return wallState.m_60783_(world, wallPos, direction.m_122424_());
	}
}
