/*
 * Summons a scarab, 0.1 block above the given position, every time the mummy is hurt. Client-side
 * calls do nothing, because the spawn needs a server level.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class UnstableMangoDesertMummyEntityIsHurtProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel _level)
			TheMangoNewAdventModModEntities.SCARAB.get().m_262496_(_level, BlockPos.m_274561_(x, (y + 0.1), z), MobSpawnType.MOB_SUMMONED);
	}
}
