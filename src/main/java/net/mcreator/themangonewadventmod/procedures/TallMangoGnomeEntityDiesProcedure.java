/*
 * When the tall mango gnome dies it is removed at once and, on the server, replaced by three gnome
 * engineers: an assistance, a leader and a second assistance, all spawned at the same x, y, z
 * block.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.LevelAccessor;

public class TallMangoGnomeEntityDiesProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (entity == null)
			return;
		// discard takes the entity out of the level straight away.
		if (!entity.level().isClientSide())
			entity.discard();
		// Each spawn is skipped on a client level because of the ServerLevel check.
		if (world instanceof ServerLevel _level)
			((EntityType<?>) TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_ASSISTANCE.get()).spawn(_level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			((EntityType<?>) TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_LEADER.get()).spawn(_level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
		if (world instanceof ServerLevel _level)
			((EntityType<?>) TheMangoNewAdventModModEntities.MANGO_GNOME_ENGINEER_ASSISTANCE_2.get()).spawn(_level, BlockPos.containing(x, y, z), MobSpawnType.MOB_SUMMONED);
	}
}
