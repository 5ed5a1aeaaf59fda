/*
 * A hanging moss column that grows downward one block at a time. Each block stores TIP, which is
 * true when the block below is not moss, and WATERLOGGED. Growth starts from the tip, either on a
 * 1-in-8 tick roll or through bonemeal, where findTipPos first walks from the used block down to
 * the tip. canGrowDown allows a new block only into air or water and only while the column is
 * shorter than MAX_GROW_LENGTH. Support comes from above: each block needs moss or any non-air
 * block over it, and when that fails, the neighbour-update path removes it, leaving water if it
 * was waterlogged.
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
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class PaleHangingMossBlock extends Block implements SimpleWaterloggedBlock, BonemealableBlock {

	public static final BooleanProperty WATERLOGGED = BlockStateProperties.f_61362_;
	/**
	 * TIP marks the lowest block of a column, the only one that grows on a tick.
	 */
	public static final BooleanProperty TIP = BooleanProperty.m_61465_("tip");
	private static final VoxelShape SHAPE = Block.m_49796_(2, 0, 2, 14, 16, 14);
	/**
	 * This bounds the downward tip search, the upward length count and the maximum column length.
	 */
	private static final int MAX_GROW_LENGTH = 16;

	public PaleHangingMossBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154674_).m_60913_(0.2F, 10).m_60977_().m_60955_().m_60924_((bs, br, bp) -> false));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(WATERLOGGED, false).m_61124_(TIP, true));
	}

	@Override
	public boolean m_7420_(BlockState blockstate, BlockGetter worldIn, BlockPos pos) {
		// The result is true only when the state holds no fluid, so a waterlogged block gives
		// false.
		return blockstate.m_60819_().m_76178_();
	}

	@Override
	public int m_7753_(BlockState blockState, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5909_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext ctx) {
		return Shapes.m_83040_();
	}

	@Override
	public VoxelShape m_5940_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext path) {
		return SHAPE;
	}

	@Override
	public VoxelShape m_5939_(BlockState blockstate, BlockGetter worldIn, BlockPos pos, CollisionContext path) {
		return Shapes.m_83040_();
	}

	@Override
	public boolean m_7898_(BlockState blockstate, LevelReader worldIn, BlockPos pos) {
		BlockPos above = pos.m_7494_();
		BlockState aboveState = worldIn.m_8055_(above);
		// Moss above always counts as support; any other block counts only if it is not air.
		if (aboveState.m_60713_(this))
			return true;
		return !aboveState.m_60795_();
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		super.m_7926_(builder);
		builder.m_61104_(WATERLOGGED, TIP);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The block is waterlogged only when the fluid at the position is water. It is a tip
		// unless moss is already directly below.
		boolean waterlogged = context.m_43725_().m_6425_(context.m_8083_()).m_76152_() == Fluids.f_76193_;
		BlockState below = context.m_43725_().m_8055_(context.m_8083_().m_7495_());
		boolean tip = !below.m_60713_(this);
		BlockState state = m_49966_().m_61124_(WATERLOGGED, waterlogged).m_61124_(TIP, tip);
		// Returning null means there is no placement state when the block would have no support.
		return state.m_60710_(context.m_43725_(), context.m_8083_()) ? state : null;
	}

	@Override
	public FluidState m_5888_(BlockState state) {
		return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false) : super.m_5888_(state);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// A water tick is scheduled so the held water keeps flowing to its neighbours.
		if (state.m_61143_(WATERLOGGED))
			world.m_186469_(currentPos, Fluids.f_76193_, Fluids.f_76193_.m_6718_(world));
		// Losing support turns the block into still water or air. That change alters the block
		// above the next moss down, so the check repeats down the whole column.
		if (facing == Direction.UP && !state.m_60710_(world, currentPos)) {
			return state.m_61143_(WATERLOGGED) ? Fluids.f_76193_.m_76068_(false).m_76188_() : Blocks.f_50016_.m_49966_();
		}
		// A change below recomputes TIP, so a block becomes the tip again when the moss under it
		// is removed.
		if (facing == Direction.DOWN)
			return state.m_61124_(TIP, !facingState.m_60713_(this));
		return super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}

	public void m_213898_(BlockState blockstate, ServerLevel serverLevel, BlockPos pos, RandomSource randomSource) {
		if (!blockstate.m_61143_(TIP))
			return;
		// The roll passes only when nextInt(8) returns 0, a 1-in-8 chance for each tip per call.
		if (randomSource.m_188503_(8) != 0)
			return;
		growDown(serverLevel, pos, blockstate);
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean isClient) {
		// Bonemeal on any block in the column is judged at its tip.
		BlockPos tipPos = findTipPos(level, pos);
		return canGrowDown(level, tipPos);
	}

	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// Every bonemeal use counts as a success; canGrowDown has already done the gating.
		return true;
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		BlockPos tipPos = findTipPos(level, pos);
		BlockState tipState = level.m_8055_(tipPos);
		growDown(level, tipPos, tipState);
	}

	private void growDown(ServerLevel level, BlockPos tipPos, BlockState tipState) {
		// findTipPos can stop at a block that is not a real tip, so the state and the room below
		// are checked again here.
		if (!tipState.m_60713_(this))
			return;
		if (!canGrowDown(level, tipPos))
			return;

		BlockPos below = tipPos.m_7495_();
		boolean waterlogged = level.m_6425_(below).m_76152_() == Fluids.f_76193_;

		// The old tip is cleared first, then the new block below is placed as the tip, waterlogged
		// if water was there.
		level.m_7731_(tipPos, tipState.m_61124_(TIP, false), 3);
		BlockState newState = m_49966_().m_61124_(WATERLOGGED, waterlogged).m_61124_(TIP, true);
		level.m_7731_(below, newState, 3);
	}

	private BlockPos findTipPos(LevelReader level, BlockPos fromPos) {
		BlockPos.MutableBlockPos cursor = fromPos.m_122032_();
		// The walk stops after at most 16 steps. On a longer column, it returns a block that still
		// has moss below, and canGrowDown then refuses growth.
		for (int i = 0; i < MAX_GROW_LENGTH; i++) {
			BlockPos below = cursor.m_7495_();
			BlockState belowState = level.m_8055_(below);
			if (!belowState.m_60713_(this))
				break;
			cursor.m_122173_(Direction.DOWN);
		}
		return cursor.m_7949_();
	}

	private boolean canGrowDown(LevelReader level, BlockPos tipPos) {
		int currentLength = getLength(level, tipPos);
		// Example: a tip with 15 moss blocks above it counts 16, so growth stops there.
		if (currentLength >= MAX_GROW_LENGTH) {
			return false;
		}

		BlockPos below = tipPos.m_7495_();
		BlockState belowState = level.m_8055_(below);

		// Growth is allowed only into air or into a water block.
		return belowState.m_60795_() || belowState.m_60713_(Blocks.f_49990_);
	}

	private int getLength(LevelReader level, BlockPos tipPos) {
		// The count starts at 1 for the tip itself and adds each moss block above, up to 16 more.
		int length = 1;
		BlockPos.MutableBlockPos cursor = tipPos.m_122032_();
		for (int i = 0; i < MAX_GROW_LENGTH; i++) {
			cursor.m_122173_(Direction.UP);
			BlockState aboveState = level.m_8055_(cursor);
			if (!aboveState.m_60713_(this))
				break;
			length++;
		}
		return length;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState blockstate, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Picking the block gives the PALE_HANGING_MOSS item.
		return new ItemStack(TheMangoNewAdventModModBlocks.PALE_HANGING_MOSS.get());
	}
}
