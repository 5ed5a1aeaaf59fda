/*
 * A thin, climbable Block tied to its upper neighbour. m_7898_ tests the position above, and
 * m_7417_ swaps the vine for the default state of Blocks.f_50016_ whenever state.m_60710_ reports
 * false. No override reads the BlockState, so every vine behaves alike, and isLadder lets any
 * living entity climb it.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Vine that hangs from the block above it and can be climbed.
 */
public class FleshVineBlock extends Block {
	public FleshVineBlock() {
		// Longer than the solid blocks' chain: a different SoundType, then m_60966_, m_60910_ and
		// m_60955_, plus an m_60924_ lambda that answers false for every state, getter and
		// position.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56714_).m_60966_().m_60910_().m_60955_().m_60924_((bs, br, bp) -> false));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// True for all inputs, the same answer given by the juicer, HeavyCoreBlock and the hooks,
		// which also call m_60955_.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 where the full blocks in this package return 15.
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The first and third pairs, 2 and 14, sit symmetrically (2 + 14 = 16), and the middle
		// pair spans 0 to 16. Nothing is read from state, so every vine has this one box.
		return Block.m_49796_(2, 0, 2, 14, 16, 14);
	}

	@Override
	public boolean isLadder(BlockState state, LevelReader world, BlockPos pos, LivingEntity entity) {
		// True for any entity passed, so mobs are treated the same as players, and the position is
		// not checked.
		return true;
	}

	/**
	 * Hangs from the block above: it stays only while that block is not air.
	 */
	@Override
	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
		return !worldIn.m_46859_(pos.m_7494_());
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// Only the false branch replaces the vine. Otherwise facing, facingState and facingPos go
		// unchanged to the parent, whose state is returned as is.
		return !state.m_60710_(world, currentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(state, facing, facingState, world, currentPos, facingPos);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.FLESH_VINE.get());
	}
}
