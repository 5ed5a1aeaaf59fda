/*
 * Turns fire resting on copper into oxidation fire by rechecking positions whenever an entity
 * places or breaks a block. Placement checks the placed position and its six neighbours, while
 * breaking checks only the six neighbours. Both handlers do nothing when the level's f_46443_ flag
 * is set, and all conversions go through replaceIfNeeded.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.block.OxidationFireBlock;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class OxidationFireEventHandler {

	@SubscribeEvent
	public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
		if (event.getLevel() instanceof Level level) {
			if (level.f_46443_)
				return;

			BlockPos pos = event.getPos();

			// The placed block may itself be fire, so it is checked along with its neighbours.
			replaceIfNeeded(pos, level);

			for (Direction dir : Direction.values()) {
				replaceIfNeeded(pos.m_121945_(dir), level);
			}
		}
	}

	@SubscribeEvent
	public static void onBlockBreak(BlockEvent.BreakEvent event) {
		if (event.getLevel() instanceof Level level) {
			if (level.f_46443_)
				return;

			BlockPos pos = event.getPos();

			// The block above the broken one is among these neighbours, so any fire resting on it
			// is rechecked.
			for (Direction dir : Direction.values()) {
				replaceIfNeeded(pos.m_121945_(dir), level);
			}
		}
	}

	// Turns plain fire resting on a copper block into oxidation fire.
	private static void replaceIfNeeded(BlockPos pos, Level level) {
		BlockState state = level.m_8055_(pos);

		if (!state.m_60713_(Blocks.f_50083_))
			return;

		if (!OxidationFireBlock.isCopperBlock(level.m_8055_(pos.m_7495_())))
			return;

		// Flag 3 both updates neighbours and sends the change to clients. The replacement is the
		// oxidation fire's default state.
		level.m_7731_(pos, TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get().m_49966_(), 3);
	}
}
