/*
 * Holds a magic projectile at its launch velocity and leaves a particle trail. The first call
 * copies the entity's current motion into its persistent data. Every call, the first one included,
 * then sets the motion back to those stored values and, on a server level, sends one particle at
 * the given position with zero spread and zero speed.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class RagManMagicProjectilesWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// The "isSpeedSet" flag makes the capture happen only once, so the stored speed is the
		// motion seen on the first call, not a later one.
		if (!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet")) {
			immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", true);
			immediatesourceentity.getPersistentData().m_128347_("xSpeed", immediatesourceentity.m_20184_().m_7096_());
			immediatesourceentity.getPersistentData().m_128347_("ySpeed", immediatesourceentity.m_20184_().m_7098_());
			immediatesourceentity.getPersistentData().m_128347_("zSpeed", immediatesourceentity.m_20184_().m_7094_());
		}
		immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"), immediatesourceentity.getPersistentData().m_128459_("ySpeed"), immediatesourceentity.getPersistentData().m_128459_("zSpeed")));
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123771_, x, y, z, 1, 0.0, 0.0, 0.0, 0);
	}
}
