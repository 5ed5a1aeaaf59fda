package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.core.BlockPos;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;

/**
 * Places a training dummy on top of the clicked column (only x and z are given), facing the
 * player, and uses up one dummy outside creative.
 */
public class MangoDummyItemRightclickedOnBlockProcedure {
	public static void execute(LevelAccessor world, double x, double z, Entity entity, ItemStack itemstack) {
		if (!(world instanceof ServerLevel _level))
			return;
		int top = _level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int) Math.floor(x), (int) Math.floor(z));
		Entity dummy = TheMangoNewAdventModModEntities.MANGO_DFS_DUMMY.get().m_262496_(_level, BlockPos.m_274561_(x, top, z), MobSpawnType.MOB_SUMMONED);
		if (dummy == null)
			return;
		if (entity != null)
			dummy.m_146922_(entity.m_146908_() + 180.0F);
		if (entity instanceof Player _player && !_player.m_150110_().f_35937_)
			itemstack.m_41774_(1);
	}
}
