package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

/**
 * While the gloves are in hand, what they grabbed is held still 3 blocks before the player's eyes, its middle on the
 * look line; a held entity that is gone ends the grab.
 */
public class CopperGravityGlovesItemInHandTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null || !entity.getPersistentData().m_128471_("is_grabbing") || !(world instanceof ServerLevel level))
			return;
		Entity held = level.m_8791_(entity.getPersistentData().m_128342_("grabbed"));
		if (held == null || !held.m_6084_()) {
			entity.getPersistentData().m_128379_("is_grabbing", false);
			return;
		}
		Vec3 hold = entity.m_146892_().m_82549_(entity.m_20154_().m_82490_(3));
		// The position is the entity's feet, so half its height is subtracted: a 2-tall mob sits 1
		// below the hold point.
		held.m_6034_(hold.f_82479_, hold.f_82480_ - held.m_20206_() / 2, hold.f_82481_);
		// Zeroed each tick so gravity and knockback cannot build up between repositions.
		held.m_20256_(Vec3.f_82478_);
	}
}
