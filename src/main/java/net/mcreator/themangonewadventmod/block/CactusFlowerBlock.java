/*
 * FlowerBlock given an effect supplier and a duration of 100. It also sets fixed flammability
 * values and widens the ground it may stand on beyond the superclass check.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;

/**
 * Flower that sits on top of a cactus (CactusFlowerNaturalGrowth puts it there); it also stands on sand.
 */
public class CactusFlowerBlock extends FlowerBlock {
	public CactusFlowerBlock() {
		// The effect is passed as a supplier, so it is read when needed rather than at
		// construction. OffsetType.XZ shifts each placed flower sideways by an amount tied to its
		// position, and PushReaction.DESTROY makes a piston break it.
		super(() -> MobEffects.f_19596_, 100, BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_284180_(MapColor.f_283915_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY));
	}

	@Override
	public int m_53522_() {
		// The same 100 passed to the superclass constructor, so both sources of the duration
		// agree.
		return 100;
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// 100 for every face and position.
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// 60 for every face and position, lower than the flammability above.
		return 60;
	}

	@Override
	protected boolean m_6266_(BlockState groundState, BlockGetter worldIn, BlockPos pos) {
		// An OR chain that stops at the first true: Blocks.f_50128_, anything the FlowerBlock
		// check accepts, Blocks.f_49992_ and Blocks.f_49993_. The position and getter are only
		// passed on to the superclass check.
		return groundState.m_60713_(Blocks.f_50128_) || super.m_6266_(groundState, worldIn, pos) || groundState.m_60713_(Blocks.f_49992_) || groundState.m_60713_(Blocks.f_49993_);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Built through the registry object, so it depends on CACTUS_FLOWER being registered.
		return new ItemStack(TheMangoNewAdventModModBlocks.CACTUS_FLOWER.get());
	}
}
