/*
 * Flat, horizontal-facing block whose only behaviour beyond placement is m_7892_. That method runs
 * the superclass handling and then passes each entity reported inside the block to
 * BananaPeelBlockEntityCollidesInTheBlockProcedure. Placement, rotation and mirroring store and
 * transform FACING the same way as the juicer blocks, and the shape is a thin pad that ignores
 * FACING.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.procedures.BananaPeelBlockEntityCollidesInTheBlockProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A banana peel lying on the ground. It has no collision: an entity walking into it runs
 * BananaPeelBlockEntityCollidesInTheBlockProcedure.
 */
public class BananaPeelBlockBlock extends Block {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public BananaPeelBlockBlock() {
		// m_60966_, m_60910_ and m_60955_ are chained with an m_60924_ predicate that answers
		// false everywhere; PushReaction.DESTROY makes a piston break the block instead of moving
		// it.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56750_).m_60966_().m_60910_().m_60955_().m_60924_((bs, br, bp) -> false).m_278166_(PushReaction.DESTROY));
		// The state definition from m_7926_ already exists at this point, so NORTH can be set as
		// the default FACING.
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// 0 for every state and position, unlike the 15 of the solid blocks.
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// 2 to 14 across x and z but only 0 to 1 up, a single unit of 16, so the pad lies flat on
		// its floor whatever FACING is.
		return Block.m_49796_(2, 0, 2, 14, 1, 14);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// The context's m_8125_ direction is reversed by m_122424_: a context direction of EAST
		// stores WEST.
		return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	@Override
	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Turns only the stored FACING; a rotation that maps each direction to itself returns an
		// equal state.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	@Override
	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		// Converts the mirror into the rotation matching the current FACING, then applies it
		// through m_60717_, which comes back to m_6843_.
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public void m_7892_(BlockState blockstate, Level world, BlockPos pos, Entity entity) {
		// The superclass handling runs before the procedure, on every call.
		super.m_7892_(blockstate, world, pos, entity);
		// Only the entity is passed, not the world or the position, so whatever the procedure does
		// works from the entity alone.
		BananaPeelBlockEntityCollidesInTheBlockProcedure.execute(entity);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Built through the registry object, so it needs BANANA_PEEL_BLOCK to be registered.
		return new ItemStack(TheMangoNewAdventModModBlocks.BANANA_PEEL_BLOCK.get());
	}
}
