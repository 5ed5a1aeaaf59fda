/*
 * Generates a tree with a 2x2 trunk during world generation. Placement first finds ground under
 * each of the four trunk columns and checks clearance up to two blocks above the trunk top; either
 * failure returns false before any block is set. It then writes the trunk, a layered round canopy
 * with drooping leaves and hanging moss, up to four side branches ending in leaf blobs, and
 * sometimes a heart block boxed in by logs. Leaves and branch logs are guarded by canReplace, so
 * solid blocks in the way are kept.
 */
package net.mcreator.themangonewadventmod.world.features;

import com.mojang.serialization.Codec;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

public class PaleOakTreeFeature extends Feature<NoneFeatureConfiguration> {
	public PaleOakTreeFeature(Codec<NoneFeatureConfiguration> codec) {
		super(codec);
	}

	@Override
	public boolean m_142674_(FeaturePlaceContext<NoneFeatureConfiguration> context) {
		WorldGenLevel level = context.m_159774_();
		BlockPos origin = context.m_159777_();
		RandomSource random = context.m_225041_();
		// Null when any column lacks ground in the scan window, which cancels the whole tree.
		int[] groundYs = getGroundYs(level, origin);
		if (groundYs == null) {
			return false;
		}
		// Height is 8 to 11; with origin Y 64 and height 9 the trunk top is 72.
		int height = 8 + random.m_188503_(4);
		int trunkTopY = origin.m_123342_() + height - 1;
		if (!canPlaceTrunk(level, origin, groundYs, trunkTopY)) {
			return false;
		}
		BlockState logY = withAxis(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get().m_49966_(), Direction.Axis.Y);
		BlockState leaves = TheMangoNewAdventModModBlocks.PALE_OAK_LEAVES.get().m_49966_();
		BlockState moss = TheMangoNewAdventModModBlocks.PALE_HANGING_MOSS.get().m_49966_();
		BlockPos[] columns = getTrunkColumns(origin);
		for (int c = 0; c < columns.length; c++) {
			BlockPos column = columns[c];
			// Each column starts just above its own ground, so on uneven terrain the columns begin
			// at different heights but all end at trunkTopY.
			for (int y = groundYs[c] + 1; y <= trunkTopY; y++) {
				set(level, new BlockPos(column.m_123341_(), y, column.m_123343_()), logY);
			}
		}
		placeMainCanopy(level, origin, trunkTopY, leaves, moss, random);
		placeBranches(level, origin, trunkTopY, leaves, random);
		if (random.m_188501_() < 0.10F && height >= 6) {
			// Heart Y is 2 to height-3 above origin (2 to 5 for height 8), and the 0-or-1 X/Z
			// offsets keep it inside one of the trunk columns.
			int heartY = origin.m_123342_() + 2 + random.m_188503_(height - 4);
			BlockPos heartPos = origin.m_7918_(random.m_188503_(2), heartY - origin.m_123342_(), random.m_188503_(2));
			placeCreakingHeart(level, heartPos);
		}
		return true;
	}

	private static void placeMainCanopy(WorldGenLevel level, BlockPos origin, int trunkTopY, BlockState leaves, BlockState moss, RandomSource random) {
		// One radius per layer, from three below the trunk top to two above it: widest one layer
		// up, then tapering to the top.
		double[] radii = {2.7D, 3.5D, 3.2D, 2.6D, 1.8D, 0.9D};
		for (int layer = 0; layer < radii.length; layer++) {
			int y = trunkTopY - 3 + layer;
			double radius = radii[layer];
			int blockRadius = (int) Math.ceil(radius);

			for (int dx = -blockRadius; dx <= blockRadius + 1; dx++) {
				for (int dz = -blockRadius; dz <= blockRadius + 1; dz++) {
					// Shifting by half a block centres the circle between the two trunk columns,
					// which is why dx and dz reach one step further on the positive side.
					double x = dx - 0.5D;
					double z = dz - 0.5D;
					double distance = Math.sqrt(x * x + z * z);
					// For radius 3.5, cells out to 3.85 are kept; dx=4, dz=0 gives 3.54, inside
					// the 2.95 to 3.85 rim band where 35% are dropped for a ragged edge.
					if (distance > radius + 0.35D) {
						continue;
					}
					if (distance > radius - 0.55D && random.m_188501_() < 0.35F) {
						continue;
					}
					// The top layer is thinned a second time.
					if (layer == radii.length - 1 && random.m_188501_() < 0.35F) {
						continue;
					}
					BlockPos leafPos = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
					if (!canReplace(level, leafPos)) {
						continue;
					}
					set(level, leafPos, leaves);
					// Within one block of the rim; only these cells get drooping leaves or moss.
					boolean outerLeaf = distance > radius - 1.0D;
					// Bottom layer only: 22% add a leaf below, and that drooped leaf hangs moss
					// 1.6% of the time.
					if (layer == 0 && outerLeaf && random.m_188501_() < 0.22F) {
						BlockPos droopPos = leafPos.m_7495_();
						if (canReplace(level, droopPos)) {
							set(level, droopPos, leaves);
							if (random.m_188501_() < 0.016F) {
								placeHangingMoss(level, droopPos, moss, randomMossLength(random));
							}
						}
					}
					// Runs after the droop, so a drooped leaf directly below leaves no empty space
					// and no moss hangs here.
					if (layer <= 1 && outerLeaf && random.m_188501_() < 0.18F) {
						placeHangingMoss(level, leafPos, moss, randomMossLength(random));
					}
				}
			}
		}
	}

	private static void placeBranches(WorldGenLevel level, BlockPos origin, int trunkTopY, BlockState leaves, RandomSource random) {
		Direction[] directions = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
		for (Direction direction : directions) {
			// Each side gets a branch with 75% chance, giving 0 to 4 branches.
			if (random.m_188501_() < 0.75F) {
				// Branch height is trunkTopY-3 to trunkTopY-1; length is 2 to 4.
				int branchY = trunkTopY - 3 + random.m_188503_(3);
				int length = 2 + random.m_188503_(3);
				placeBranch(level, origin, branchY, direction, length, leaves, random);
			}
		}
	}

	private static void placeBranch(WorldGenLevel level, BlockPos origin, int y, Direction direction, int length, BlockState leaves, RandomSource random) {
		Direction.Axis axis = direction.m_122434_();
		BlockState log = withAxis(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get().m_49966_(), axis);
		// Starts on the trunk column facing the branch direction, so the first step lands just
		// outside the trunk; along the other axis one of the two columns is picked at random.
		int startX = origin.m_123341_() + (direction == Direction.EAST ? 1 : direction == Direction.WEST ? 0 : random.m_188503_(2));
		int startZ = origin.m_123343_() + (direction == Direction.SOUTH ? 1 : direction == Direction.NORTH ? 0 : random.m_188503_(2));
		BlockPos branchPos = new BlockPos(startX, y, startZ);
		for (int i = 1; i <= length; i++) {
			branchPos = branchPos.m_121945_(direction);
			// Blocked cells are skipped, but the branch keeps advancing.
			if (canReplace(level, branchPos)) {
				set(level, branchPos, log);
			}
		}
		// The blob centres on the final position whether or not a log was placed there.
		placeLeafBlob(level, branchPos, leaves, random);
	}

	private static void placeLeafBlob(WorldGenLevel level, BlockPos center, BlockState leaves, RandomSource random) {
		for (int dy = -1; dy <= 1; dy++) {
			// A flattened ball: radius 2 in the middle layer, 1 above and below.
			int radius = dy == 0 ? 2 : 1;
			for (int dx = -radius; dx <= radius; dx++) {
				for (int dz = -radius; dz <= radius; dz++) {
					// dy has 0.8 weight; dx=dz=0 with dy=1 gives 0.89, inside the 0.65 to 1.35 rim
					// band, so it is dropped 35% of the time; in the middle layer dx=dz=2 gives
					// 2.83 and is always skipped.
					double distance = Math.sqrt(dx * dx + dz * dz + dy * dy * 0.8D);
					if (distance > radius + 0.35D) {
						continue;
					}
					if (distance > radius - 0.35D && random.m_188501_() < 0.35F) {
						continue;
					}
					BlockPos pos = center.m_7918_(dx, dy, dz);
					if (canReplace(level, pos)) {
						set(level, pos, leaves);
					}
				}
			}
		}
	}

	private static int randomMossLength(RandomSource random) {
		// Lengths 1, 2, 3 and 4 come up 55%, 25%, 14% and 6% of the time.
		float value = random.m_188501_();
		if (value < 0.55F)
			return 1;
		if (value < 0.80F)
			return 2;
		if (value < 0.94F)
			return 3;
		return 4;
	}

	private static void placeHangingMoss(WorldGenLevel level, BlockPos leafPos, BlockState moss, int maxLength) {
		int actualLength = 0;
		// Measures the run of empty blocks below first, so the tip flag can go on the last block;
		// a non-empty block directly below yields no moss.
		for (int i = 1; i <= maxLength; i++) {
			BlockPos mossPos = leafPos.m_6625_(i);
			if (!level.m_46859_(mossPos)) {
				break;
			}
			actualLength++;
		}
		for (int i = 1; i <= actualLength; i++) {
			BlockPos mossPos = leafPos.m_6625_(i);
			boolean tip = i == actualLength;
			set(level, mossPos, getMossState(moss, tip));
		}
	}

	private static BlockState getMossState(BlockState state, boolean tip) {
		for (Property<?> property : state.m_61147_()) {
			// Matched by name, so any moss block with a boolean "tip" property works; without one
			// the state is used unchanged.
			if (property instanceof BooleanProperty booleanProperty && property.m_61708_().equals("tip")) {
				return state.m_61124_(booleanProperty, tip);
			}
		}
		return state;
	}

	private static void placeCreakingHeart(WorldGenLevel level, BlockPos heartPos) {
		// The heart and the six logs around it are written without a canReplace check, each log's
		// axis lining up with its side of the heart.
		BlockState heart = withAxis(TheMangoNewAdventModModBlocks.CREAKING_HEART.get().m_49966_(), Direction.Axis.Y);
		BlockState logY = withAxis(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get().m_49966_(), Direction.Axis.Y);
		BlockState logX = withAxis(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get().m_49966_(), Direction.Axis.X);
		BlockState logZ = withAxis(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get().m_49966_(), Direction.Axis.Z);
		set(level, heartPos, heart);
		set(level, heartPos.m_7494_(), logY);
		set(level, heartPos.m_7495_(), logY);
		set(level, heartPos.m_122029_(), logX);
		set(level, heartPos.m_122024_(), logX);
		set(level, heartPos.m_122012_(), logZ);
		set(level, heartPos.m_122019_(), logZ);
	}

	private static int[] getGroundYs(WorldGenLevel level, BlockPos origin) {
		BlockPos[] columns = getTrunkColumns(origin);
		int[] groundYs = new int[columns.length];
		for (int i = 0; i < columns.length; i++) {
			Integer groundY = findGroundY(level, columns[i], origin.m_123342_());
			if (groundY == null)
				return null;
			groundYs[i] = groundY;
		}
		return groundYs;
	}

	private static Integer findGroundY(WorldGenLevel level, BlockPos column, int originY) {
		// Scans from one above the origin down to five below and takes the highest valid ground
		// with replaceable space above it.
		for (int y = originY + 1; y >= originY - 5; y--) {
			BlockPos groundPos = new BlockPos(column.m_123341_(), y, column.m_123343_());
			BlockPos abovePos = groundPos.m_7494_();
			if (isValidGround(level, groundPos) && canReplace(level, abovePos)) {
				return y;
			}
		}
		return null;
	}

	private static boolean isValidGround(WorldGenLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		// Either the block is in a block tag or its top face is sturdy.
		return state.m_204336_(BlockTags.f_144274_) || state.m_60783_(level, pos, Direction.UP);
	}

	private static BlockPos[] getTrunkColumns(BlockPos origin) {
		// The origin is the north-west corner; the trunk also fills its +X, +Z and diagonal
		// neighbours.
		return new BlockPos[]{origin, origin.m_7918_(1, 0, 0), origin.m_7918_(0, 0, 1), origin.m_7918_(1, 0, 1)};
	}

	private static boolean canPlaceTrunk(WorldGenLevel level, BlockPos origin, int[] groundYs, int trunkTopY) {
		BlockPos[] columns = getTrunkColumns(origin);
		for (int c = 0; c < columns.length; c++) {
			BlockPos column = columns[c];
			// Checks two blocks above trunkTopY, the height the top canopy layers reach.
			for (int y = groundYs[c] + 1; y <= trunkTopY + 2; y++) {
				if (!canReplace(level, new BlockPos(column.m_123341_(), y, column.m_123343_()))) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean canReplace(WorldGenLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		// Air, a tagged block, or anything the block state reports as replaceable.
		return state.m_60795_() || state.m_204336_(BlockTags.f_13035_) || state.m_247087_();
	}

	private static BlockState withAxis(BlockState state, Direction.Axis axis) {
		// Only states with the pillar axis property get an axis; others pass through unchanged.
		if (state.m_61138_(RotatedPillarBlock.f_55923_)) {
			return state.m_61124_(RotatedPillarBlock.f_55923_, axis);
		}
		return state;
	}

	private static void set(WorldGenLevel level, BlockPos pos, BlockState state) {
		// Flag 3 both updates neighbours and sends the change to clients.
		level.m_7731_(pos, state, 3);
	}
}
