/*
 * Runs on each flight tick of the slash projectile. It emits one TWINK_POWDER particle at (x, y,
 * z), only on a ServerLevel, and pins the projectile's motion to values captured on the first
 * tick. While isSpeedSet is false, the three m_20184_ components are saved as xSpeed, ySpeed and
 * zSpeed. Every call then writes them back through m_20256_, overwriting any change made between
 * ticks.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class KingMangoSlashProjectileWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(TheMangoNewAdventModModParticleTypes.TWINK_POWDER.get(), x, y, z, 1, 0, 0, 0, 0);
		// The flag lives in persistent data beside the saved components, so once it is set, later
		// calls reuse that vector instead of capturing a new one.
		if (!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet")) {
			immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", true);
			immediatesourceentity.getPersistentData().m_128347_("xSpeed", (immediatesourceentity.m_20184_().m_7096_()));
			immediatesourceentity.getPersistentData().m_128347_("ySpeed", (immediatesourceentity.m_20184_().m_7098_()));
			immediatesourceentity.getPersistentData().m_128347_("zSpeed", (immediatesourceentity.m_20184_().m_7094_()));
		}
		immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"), immediatesourceentity.getPersistentData().m_128459_("ySpeed"),
				immediatesourceentity.getPersistentData().m_128459_("zSpeed")));
	}
}
