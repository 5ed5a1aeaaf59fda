/*
 * Defines a thin directional block whose single FACING property drives its shape, placement,
 * rotation and mirroring. FACING starts as NORTH in the constructor, is set from the context on
 * placement, and is remapped by the rotate and mirror overrides. m_5940_ reads FACING to pick one
 * of six boxes, so the shape always follows the stored direction.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Resin stuck to the side of a block; CreakingHeartBlockEntity grows it on the logs around a heart.
 */
public class ResinClumpBlock extends Block {
	public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

	public ResinClumpBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56751_).m_60966_().m_60910_().m_60955_().m_60924_((bs, br, bp) -> false).m_278166_(PushReaction.DESTROY));
		// The default is NORTH, which m_5940_ serves through its default arm.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 for every state, unlike the full blocks here, which return 15.
		return 0;
	}

	/**
	 * A one-pixel layer against the block it sticks to, which lies opposite FACING: a clump facing
	 * NORTH lies on the south face of its cell.
	 */
	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// Worked case: FACING WEST selects x from 15 to 16, the east edge of the cell, so the
		// supporting block lies to the east. FACING UP selects y from 0 to 1, resting on the block
		// below. Each box spans 16 on two axes and 1 on the third.
		return switch (state.m_61143_(FACING)) {
			case SOUTH -> Block.m_49796_(0, 0, 0, 16, 16, 1);
			case EAST -> Block.m_49796_(0, 0, 0, 1, 16, 16);
			case WEST -> Block.m_49796_(15, 0, 0, 16, 16, 16);
			case UP -> Block.m_49796_(0, 0, 0, 16, 1, 16);
			case DOWN -> Block.m_49796_(0, 15, 0, 16, 16, 16);
			default -> Block.m_49796_(0, 0, 15, 16, 16, 16);
		};
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// FACING is the only property given to the StateDefinition builder. The constructor,
		// m_5573_ and the rotate and mirror overrides all set it, and m_5940_ reads it.
		builder.m_61104_(FACING);
	}

	/**
	 * Sticks to the clicked block, facing away from it.
	 */
	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		return this.m_49966_().m_61124_(FACING, context.m_43719_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// The current FACING is mapped through rot and stored. The shape follows because m_5940_
		// reads only FACING.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Mirroring also works from the current FACING. The Mirror turns it into an argument for
		// the state's own m_60717_, and that method's result is returned.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.RESIN_CLUMP.get());
	}
}
