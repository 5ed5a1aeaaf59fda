/*
 * Declares a RotatedPillarBlock configured only through its constructor. Its sole override returns
 * a clone stack from SOLID_CHISELED_PURPUR_PILLAR.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

/**
 * Pillar: its AXIS follows the clicked face.
 */
public class SolidChiseledPurpurPillarBlock extends RotatedPillarBlock {
	public SolidChiseledPurpurPillarBlock() {
		// The chain matches SolidPurpurPillarBlock and the three purpur full blocks: SoundType
		// f_56742_, the float pair 1.5f, 6f, and m_60999_().
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56742_).m_60913_(1.5f, 6f).m_60999_());
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// There is no m_7753_ override here, unlike the purpur full blocks, which return 15.
		return new ItemStack(TheMangoNewAdventModModBlocks.SOLID_CHISELED_PURPUR_PILLAR.get());
	}
}
