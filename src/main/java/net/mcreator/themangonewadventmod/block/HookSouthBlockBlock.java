/*
 * A block backed by a block entity: m_142194_ builds a HookSouthBlockTileEntity for each placed
 * block, and m_7514_ selects ENTITYBLOCK_ANIMATED. m_7246_ and m_8133_ look up the entity at pos
 * and defer to it, answering null or false when it is missing or of the wrong type. ANIMATION is
 * the sole state property, and the fixed m_5940_ box ignores it.
 */
package net.mcreator.themangonewadventmod.block;

import javax.annotation.Nullable;

import net.mcreator.themangonewadventmod.block.entity.HookSouthBlockTileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Hook pointing south, drawn by a GeckoLib model.
 */
public class HookSouthBlockBlock extends BaseEntityBlock implements EntityBlock {
	/**
	 * Made from the name "animation" and the numbers 0 and 1. The single static object serves all
	 * states; apart from m_7926_, nothing in this class reads it.
	 */
	public static final IntegerProperty ANIMATION = IntegerProperty.m_61631_("animation", 0, 1);

	public HookSouthBlockBlock() {
		// The same chain as the juicer and the other hooks, with no m_60999_ call.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(1f, 10f).m_60955_().m_60924_((bs, br, bp) -> false));
	}

	@Override
	public RenderShape m_7514_(BlockState state) {
		// Gives ENTITYBLOCK_ANIMATED for every state, so the block's look relies on its block
		// entity.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos blockPos, BlockState blockState) {
		// The @Nullable annotation notwithstanding, each call returns a new entity for this
		// position and state.
		return new HookSouthBlockTileEntity(blockPos, blockState);
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// True for any state and position.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 0 regardless of input.
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// The first and second pairs form the centred 5-to-11 square, and the third pair spans 0
		// to 10. HookNouthBlockBlock mirrors it as 6 to 16 by reflecting about 16.
		return Block.m_49796_(5, 5, 0, 11, 11, 10);
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// ANIMATION is the only property handed to the builder, so no direction is stored in the
		// state.
		builder.m_61104_(ANIMATION);
	}

	@Override
	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		// Fetches whatever block entity occupies pos, if any.
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Yields the entity only if it implements MenuProvider. A null lookup also produces null,
		// because instanceof is false for null.
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		// The parent runs first, but its result is dropped.
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		// With no block entity the answer is false; otherwise eventID and eventParam go unchanged
		// to the entity's m_7531_.
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Builds a fresh one-item stack of HOOK_SOUTH_BLOCK.
		return new ItemStack(TheMangoNewAdventModModBlocks.HOOK_SOUTH_BLOCK.get());
	}
}
