/*
 * Defines a thin moss covering that can lie on the floor of its block space and hang on any of its
 * four horizontal sides, each side being absent, low or tall. On placement the floor part depends
 * on the block below, and each side is set to low where the neighbouring face is sturdy. Later
 * neighbour updates re-check the same supports, keep tall sides tall, and turn the block into air
 * once no part remains. Bone meal raises every low side to tall. The outline shape is built from
 * the same state, while the collision shape is empty, so entities pass through the block.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.WallSide;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PaleMossCarpetBlock extends Block implements BonemealableBlock {
	/**
	 * True while the floor part is present; after placement, neighbour updates can only clear it
	 * and never set it back on.
	 */
	public static final BooleanProperty BOTTOM = BooleanProperty.m_61465_("bottom");
	/**
	 * Each side uses the NONE/LOW/TALL values; TALL is the grown side that reaches into the block
	 * above.
	 */
	public static final EnumProperty<WallSide> NORTH = BlockStateProperties.f_61379_;
	public static final EnumProperty<WallSide> EAST = BlockStateProperties.f_61378_;
	public static final EnumProperty<WallSide> SOUTH = BlockStateProperties.f_61380_;
	public static final EnumProperty<WallSide> WEST = BlockStateProperties.f_61381_;

	/**
	 * Shapes are in sixteenths of a block: the floor is a 1-pixel slab, and each side is a 1-pixel
	 * sheet against its edge that starts just above the floor.
	 */
	private static final VoxelShape BOTTOM_SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D);
	/**
	 * Low sides span y 1 to 11; tall sides span y 1 to 27, so they stick out 11 pixels above this
	 * block's top.
	 */
	private static final VoxelShape LOW_NORTH_SHAPE = Block.m_49796_(0.0D, 1.0D, 0.0D, 16.0D, 11.0D, 1.0D);
	private static final VoxelShape LOW_EAST_SHAPE = Block.m_49796_(15.0D, 1.0D, 0.0D, 16.0D, 11.0D, 16.0D);
	private static final VoxelShape LOW_SOUTH_SHAPE = Block.m_49796_(0.0D, 1.0D, 15.0D, 16.0D, 11.0D, 16.0D);
	private static final VoxelShape LOW_WEST_SHAPE = Block.m_49796_(0.0D, 1.0D, 0.0D, 1.0D, 11.0D, 16.0D);
	private static final VoxelShape TALL_NORTH_SHAPE = Block.m_49796_(0.0D, 1.0D, 0.0D, 16.0D, 27.0D, 1.0D);
	private static final VoxelShape TALL_EAST_SHAPE = Block.m_49796_(15.0D, 1.0D, 0.0D, 16.0D, 27.0D, 16.0D);
	private static final VoxelShape TALL_SOUTH_SHAPE = Block.m_49796_(0.0D, 1.0D, 15.0D, 16.0D, 27.0D, 16.0D);
	private static final VoxelShape TALL_WEST_SHAPE = Block.m_49796_(0.0D, 1.0D, 0.0D, 1.0D, 27.0D, 16.0D);

	/**
	 * The default state has the floor part and no sides; placement overwrites all five values.
	 */
	public PaleMossCarpetBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154668_).m_60913_(1f, 10).m_60955_()
				.m_60924_((bs, br, bp) -> false));
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(BOTTOM, true).m_61124_(NORTH, WallSide.NONE).m_61124_(EAST, WallSide.NONE).m_61124_(SOUTH, WallSide.NONE)
				.m_61124_(WEST, WallSide.NONE));
	}

	/**
	 * Returning true here, and 0 in the next method, lets light pass through, which suits a block
	 * this thin.
	 */
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	/**
	 * Empty here and in the next override, so the outline built below is the only non-empty shape
	 * the block has.
	 */
	public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		return Shapes.m_83040_();
	}

	/**
	 * Unions the floor slab, if set, with one sheet per present side chosen by its size; a state
	 * with only a tall north side gives a sheet 16 wide, 26 high and 1 deep.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		VoxelShape shape = Shapes.m_83040_();
		if (state.m_61143_(BOTTOM)) {
			shape = Shapes.m_83110_(shape, BOTTOM_SHAPE);
		}
		shape = addWallShape(shape, state.m_61143_(NORTH), LOW_NORTH_SHAPE, TALL_NORTH_SHAPE);
		shape = addWallShape(shape, state.m_61143_(EAST), LOW_EAST_SHAPE, TALL_EAST_SHAPE);
		shape = addWallShape(shape, state.m_61143_(SOUTH), LOW_SOUTH_SHAPE, TALL_SOUTH_SHAPE);
		shape = addWallShape(shape, state.m_61143_(WEST), LOW_WEST_SHAPE, TALL_WEST_SHAPE);
		return shape;
	}

	/**
	 * NONE leaves the shape unchanged; only LOW and TALL add a sheet.
	 */
	private static VoxelShape addWallShape(VoxelShape base, WallSide side, VoxelShape lowShape, VoxelShape tallShape) {
		if (side == WallSide.LOW)
			return Shapes.m_83110_(base, lowShape);
		if (side == WallSide.TALL)
			return Shapes.m_83110_(base, tallShape);
		return base;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(BOTTOM, NORTH, EAST, SOUTH, WEST);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		LevelAccessor world = context.m_43725_();
		BlockPos pos = context.m_8083_();
		boolean hasFloor = canStayOnFloor(world, pos);
		BlockState state = this.m_49966_().m_61124_(BOTTOM, hasFloor);
		state = updateWallSidesOnPlacement(state, world, pos);
		if (!hasAnyPart(state))
			return null;
		return state;
	}

	/**
	 * Survives if the floor part is set and still supported, or if any present side still has a
	 * sturdy wall; a state whose parts are all unsupported fails.
	 */
	public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
		if (state.m_61143_(BOTTOM) && canStayOnFloor(world, pos))
			return true;
		return hasAnySupportedWallSide(state, world, pos);
	}

	/**
	 * Runs on any neighbour change and re-checks every support. The floor part can only be lost; a
	 * side drops to NONE without a wall, and a NONE side becomes LOW when a wall appears. With
	 * nothing left, the block becomes air.
	 */
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor world, BlockPos pos,
			BlockPos neighborPos) {
		boolean bottom = state.m_61143_(BOTTOM) && canStayOnFloor(world, pos);
		BlockState updated = state.m_61124_(BOTTOM, bottom);
		updated = refreshWallSidesKeepingSize(updated, world, pos);
		if (!hasAnyPart(updated))
			return Blocks.f_50016_.m_49966_();
		return updated;
	}

	/**
	 * Used only at placement, so every attachable side starts LOW whatever its earlier value.
	 */
	private static BlockState updateWallSidesOnPlacement(BlockState state, BlockGetter world, BlockPos pos) {
		state = state.m_61124_(NORTH, canAttachToWall(world, pos, Direction.NORTH) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(EAST, canAttachToWall(world, pos, Direction.EAST) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(SOUTH, canAttachToWall(world, pos, Direction.SOUTH) ? WallSide.LOW : WallSide.NONE);
		state = state.m_61124_(WEST, canAttachToWall(world, pos, Direction.WEST) ? WallSide.LOW : WallSide.NONE);
		return state;
	}

	private static BlockState refreshWallSidesKeepingSize(BlockState state, BlockGetter world, BlockPos pos) {
		state = refreshOneSide(state, world, pos, Direction.NORTH, NORTH);
		state = refreshOneSide(state, world, pos, Direction.EAST, EAST);
		state = refreshOneSide(state, world, pos, Direction.SOUTH, SOUTH);
		state = refreshOneSide(state, world, pos, Direction.WEST, WEST);
		return state;
	}

	/**
	 * With a sturdy wall, a TALL side stays TALL and any other value becomes LOW. So a side that
	 * was NONE gains a low part once a wall appears; without a wall, the side becomes NONE.
	 */
	private static BlockState refreshOneSide(BlockState state, BlockGetter world, BlockPos pos, Direction direction, EnumProperty<WallSide> property) {
		if (!canAttachToWall(world, pos, direction))
			return state.m_61124_(property, WallSide.NONE);
		WallSide current = state.m_61143_(property);
		if (current == WallSide.TALL)
			return state.m_61124_(property, WallSide.TALL);
		return state.m_61124_(property, WallSide.LOW);
	}

	/**
	 * Another carpet below counts as floor, so carpets can stack. Otherwise the top face of the
	 * block below must be sturdy.
	 */
	private static boolean canStayOnFloor(BlockGetter world, BlockPos pos) {
		BlockPos belowPos = pos.m_7495_();
		BlockState belowState = world.m_8055_(belowPos);
		if (belowState.m_60734_() instanceof PaleMossCarpetBlock)
			return true;
		return belowState.m_60783_(world, belowPos, Direction.UP);
	}

	/**
	 * Tests the face of the neighbour that points back at this block; for NORTH, that is the south
	 * face of the block to the north.
	 */
	private static boolean canAttachToWall(BlockGetter world, BlockPos pos, Direction direction) {
		BlockPos wallPos = pos.m_121945_(direction);
		BlockState wallState = world.m_8055_(wallPos);
		return wallState.m_60783_(world, wallPos, direction.m_122424_());
	}

	/**
	 * Only present sides count, so a NONE side next to a sturdy wall does not keep the block
	 * alive.
	 */
	private static boolean hasAnySupportedWallSide(BlockState state, BlockGetter world, BlockPos pos) {
		if (state.m_61143_(NORTH) != WallSide.NONE && canAttachToWall(world, pos, Direction.NORTH))
			return true;
		if (state.m_61143_(EAST) != WallSide.NONE && canAttachToWall(world, pos, Direction.EAST))
			return true;
		if (state.m_61143_(SOUTH) != WallSide.NONE && canAttachToWall(world, pos, Direction.SOUTH))
			return true;
		return state.m_61143_(WEST) != WallSide.NONE && canAttachToWall(world, pos, Direction.WEST);
	}

	private static boolean hasAnyWallSide(BlockState state) {
		return state.m_61143_(NORTH) != WallSide.NONE || state.m_61143_(EAST) != WallSide.NONE || state.m_61143_(SOUTH) != WallSide.NONE
				|| state.m_61143_(WEST) != WallSide.NONE;
	}

	private static boolean hasAnyLowWallSide(BlockState state) {
		return state.m_61143_(NORTH) == WallSide.LOW || state.m_61143_(EAST) == WallSide.LOW || state.m_61143_(SOUTH) == WallSide.LOW
				|| state.m_61143_(WEST) == WallSide.LOW;
	}

	/**
	 * False means the block has neither a floor nor any side and must not exist.
	 */
	private static boolean hasAnyPart(BlockState state) {
		return state.m_61143_(BOTTOM) || hasAnyWallSide(state);
	}

	/**
	 * Only LOW sides become TALL; NONE and TALL sides and the floor part are left as they are.
	 */
	private static BlockState growLowSidesToTall(BlockState state) {
		if (state.m_61143_(NORTH) == WallSide.LOW)
			state = state.m_61124_(NORTH, WallSide.TALL);
		if (state.m_61143_(EAST) == WallSide.LOW)
			state = state.m_61124_(EAST, WallSide.TALL);
		if (state.m_61143_(SOUTH) == WallSide.LOW)
			state = state.m_61124_(SOUTH, WallSide.TALL);
		if (state.m_61143_(WEST) == WallSide.LOW)
			state = state.m_61124_(WEST, WallSide.TALL);
		return state;
	}

	@Override
	public boolean m_7370_(LevelReader world, BlockPos pos, BlockState state, boolean isClient) {
		return hasAnyLowWallSide(state);
	}

	@Override
	public boolean m_214167_(Level world, RandomSource random, BlockPos pos, BlockState state) {
		return true;
	}

	@Override
	public void m_214148_(ServerLevel world, RandomSource random, BlockPos pos, BlockState state) {
		BlockState grownState = growLowSidesToTall(state);
		// Flag 3 both notifies neighbours and sends the new state to clients.
		world.m_7731_(pos, grownState, 3);
	}

	/**
	 * All four sides are read and cleared first, so writing a rotated side cannot overwrite a
	 * value not yet moved; for example, a clockwise quarter turn moves the north value to east.
	 */
	public BlockState m_6843_(BlockState state, Rotation rotation) {
		WallSide north = state.m_61143_(NORTH);
		WallSide east = state.m_61143_(EAST);
		WallSide south = state.m_61143_(SOUTH);
		WallSide west = state.m_61143_(WEST);
		BlockState rotated = state.m_61124_(NORTH, WallSide.NONE).m_61124_(EAST, WallSide.NONE)
				.m_61124_(SOUTH, WallSide.NONE).m_61124_(WEST, WallSide.NONE);
		rotated = setWallSide(rotated, rotation.m_55954_(Direction.NORTH), north);
		rotated = setWallSide(rotated, rotation.m_55954_(Direction.EAST), east);
		rotated = setWallSide(rotated, rotation.m_55954_(Direction.SOUTH), south);
		rotated = setWallSide(rotated, rotation.m_55954_(Direction.WEST), west);
		return rotated;
	}

	/**
	 * LEFT_RIGHT swaps north and south, and FRONT_BACK swaps east and west; both values are read
	 * from the unchanged state, so the swap loses nothing.
	 */
	public BlockState m_6943_(BlockState state, Mirror mirror) {
		if (mirror == Mirror.LEFT_RIGHT)
			return state.m_61124_(NORTH, state.m_61143_(SOUTH)).m_61124_(SOUTH, state.m_61143_(NORTH));
		if (mirror == Mirror.FRONT_BACK)
			return state.m_61124_(EAST, state.m_61143_(WEST)).m_61124_(WEST, state.m_61143_(EAST));
		return state;
	}

	/**
	 * Only the four horizontal directions map to a property; any other direction returns the state
	 * unchanged.
	 */
	private static BlockState setWallSide(BlockState state, Direction direction, WallSide wallSide) {
		return switch (direction) {
		case NORTH -> state.m_61124_(NORTH, wallSide);
		case EAST -> state.m_61124_(EAST, wallSide);
		case SOUTH -> state.m_61124_(SOUTH, wallSide);
		case WEST -> state.m_61124_(WEST, wallSide);
		default -> state;
		};
	}

	/**
	 * Pick-block gives the item of the block registered as PALE_MOSS_CARPET.
	 */
	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.PALE_MOSS_CARPET.get());
	}
}
