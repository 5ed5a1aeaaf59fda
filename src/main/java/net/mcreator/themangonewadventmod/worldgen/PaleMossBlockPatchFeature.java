/*
 * Turns a roughly round patch of ground into the block registered as PALE_MOSS_BLOCK. The place
 * method picks a radius and walks each column of the square around the origin. It drops columns
 * outside the circle or that fail a random roll, then finds each remaining column's top block from
 * the heightmap. It swaps that block when canReplace accepts it and the block above passes the
 * fluid check.
 */
package net.mcreator.themangonewadventmod.worldgen;

import com.mojang.serialization.Codec;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PaleMossBlockPatchFeature extends Feature<NoneFeatureConfiguration> {
	public PaleMossBlockPatchFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel world = context.m_159774_();
		RandomSource random = context.m_225041_();
		BlockPos origin = context.m_159777_();
		boolean placed = false;
		// Radius is 2 plus m_188503_(4), and it also sets the size of the square scanned below.
		int radius = 2 + random.m_188503_(4);
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				// Keeps only offsets inside the circle: with radius 3, offset (2, 2) gives 8 and
				// is kept, while (3, 1) gives 10 and is skipped.
				if (dx * dx + dz * dz > radius * radius)
					continue;
				// A roll above 0.75 skips the cell, leaving gaps in the patch.
				if (random.m_188501_() > 0.75F)
					continue;
				int x = origin.m_123341_() + dx;
				int z = origin.m_123343_() + dz;
				// The heightmap gives the first free height, so subtracting 1 lands on the
				// column's top block rather than the cell above it.
				int y = world.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
				BlockPos surfacePos = new BlockPos(x, y, z);
				BlockPos abovePos = surfacePos.m_7494_();
				if (!world.m_8055_(abovePos).m_60819_().m_76178_())
					continue;
				BlockState surfaceState = world.m_8055_(surfacePos);
				if (!canReplace(surfaceState))
					continue;
				world.m_7731_(surfacePos, TheMangoNewAdventModModBlocks.PALE_MOSS_BLOCK.get().m_49966_(), 2);
				placed = true;
			}
		}
		// True only if at least one block was swapped.
		return placed;
	}

	/**
	 * Only these four blocks are replaced; anything else, including the moss itself, is left as it
	 * is.
	 */
	private static boolean canReplace(BlockState state) {
		return state.m_60713_(Blocks.f_50440_) || state.m_60713_(Blocks.f_50493_) || state.m_60713_(Blocks.f_50546_) || state.m_60713_(Blocks.f_152549_);
	}
}
