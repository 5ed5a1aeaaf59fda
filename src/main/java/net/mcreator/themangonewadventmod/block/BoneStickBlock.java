/*
 * Stateless upright post. With no FACING, placement, rotation and mirroring use the superclass
 * defaults. Its shape is a narrow full-height column in the middle of the block.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * A single bone standing upright, as thin as a fence post.
 */
public class BoneStickBlock extends Block {
	public BoneStickBlock() {
		// m_60913_ gets strengths 1 and 3, and m_60924_ gets a lambda that is false for every
		// input.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56726_).m_60913_(1f, 3f).m_60955_().m_60924_((bs, br, bp) -> false));
	}

	@Override
	public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
		// True for every state and position.
		return true;
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 0;
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// 6 to 10 across x and z is 4 units wide, centred because 6 and 10 lie equally far from 0
		// and 16; 0 to 16 up spans the full height.
		return Block.m_49796_(6, 0, 6, 10, 16, 10);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Resolved through the registry object, so it needs BONE_STICK to be registered.
		return new ItemStack(TheMangoNewAdventModModBlocks.BONE_STICK.get());
	}
}
