/*
 * Each call emits one particle at the given position on a server level, adds one to the
 * projectile's persistent waittick value while m_6084_ holds, and discards the projectile server
 * side once that count reaches 50.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class OreRockProjectilesWhileProjectileFlyingTickProcedure {

	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(ParticleTypes.f_123778_, x, y, z, 1, 0, 0, 0, 0);
		if (immediatesourceentity.m_6084_()) {
			immediatesourceentity.getPersistentData()
					.m_128347_("waittick", immediatesourceentity.getPersistentData().m_128459_("waittick") + 1);
			// The counter is raised before this check, so with no stored value the projectile is
			// removed on the 50th counted call.
			if (immediatesourceentity.getPersistentData().m_128459_("waittick") >= 50) {
				if (!immediatesourceentity.m_9236_().m_5776_())
					immediatesourceentity.m_146870_();
			}
		}
	}
}
