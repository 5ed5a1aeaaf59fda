package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.core.BlockPos;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;

/**
 * A powered copper lighter lights an oxidation fire in the free space above it; losing power puts
 * it out again (CopperLighterBlock).
 */
public class CopperLighterRedstoneOnProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		BlockPos above = BlockPos.m_274561_(x, y + 1, z);
		// Only fills free space, so a lighter never replaces a block above it; flag 3 updates
		// neighbours and clients.
		if (world.m_46859_(above))
			world.m_7731_(above, TheMangoNewAdventModModBlocks.OXIDATION_FIRE.get().m_49966_(), 3);
	}
}
