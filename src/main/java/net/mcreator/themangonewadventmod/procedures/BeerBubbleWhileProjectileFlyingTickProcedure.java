/*
 * Holds a projectile at the velocity it had on its first handled tick. That motion is saved once
 * to persistent data and written back on every later tick, so changes to motion made between ticks
 * are undone. On a server level it also spawns one particle at the given position.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class BeerBubbleWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// The flag reads false while absent, so only the first call stores the motion. For
		// example, a motion of (0.5, 0.1, -0.2) is saved then and restored on each later tick.
		if (!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet")) {
			immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", true);
			immediatesourceentity.getPersistentData().m_128347_("xSpeed", (immediatesourceentity.m_20184_().m_7096_()));
			immediatesourceentity.getPersistentData().m_128347_("ySpeed", (immediatesourceentity.m_20184_().m_7098_()));
			immediatesourceentity.getPersistentData().m_128347_("zSpeed", (immediatesourceentity.m_20184_().m_7094_()));
		}
		immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"), immediatesourceentity.getPersistentData().m_128459_("ySpeed"),
				immediatesourceentity.getPersistentData().m_128459_("zSpeed")));
		// Count 1 with zero spread and zero speed places exactly one particle at (x, y, z).
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123796_, x, y, z, 1, 0, 0, 0, 0);
	}
}
