/*
 * Runs on each call for a flying projectile (immediatesourceentity): it sends one
 * TEENASTARPARTICLE at the given position, raises a "waittick" counter kept in the projectile's
 * persistent data, and when `entity` is a TennaEntity and the counter reaches 10, sets the
 * projectile's motion to a length-1 vector pointing at that mob's m_5448_ target. Once the counter
 * is 100 or more, the projectile is removed with m_146870_ when m_5776_ is false. The counter
 * lives on the projectile, so each projectile keeps its own schedule across calls.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class TennaProjectilesWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
		if (entity == null || immediatesourceentity == null)
			return;
		double Hypotenuse = 0;
		double Y_Hypotenuse = 0;
		// The particle is sent only on a ServerLevel, but the counter below still advances on any
		// level.
		if (world instanceof ServerLevel _level) {
			_level.m_8767_(TheMangoNewAdventModModParticleTypes.TEENASTARPARTICLE.get(), x, y, z, 1, 0, 0, 0, 0);
		}
		if (immediatesourceentity.m_6084_()) {
			// The counter rises by one on each call while m_6084_ holds, so the checks below count
			// calls since the first one.
			immediatesourceentity.getPersistentData().m_128347_("waittick", (immediatesourceentity.getPersistentData().m_128459_("waittick") + 1));
			immediatesourceentity.m_20242_(true);
			// On the 10th tick, redirect the projectile towards the Tenna's current target
			if (entity instanceof TennaEntity && immediatesourceentity.getPersistentData().m_128459_("waittick") == 10) {
				// The target is fetched again for each use instead of being stored. Because the
				// counter only grows and the test is == 10, the redirect runs at most once per
				// projectile, and only if the target is a LivingEntity for which m_6084_ is true.
				if ((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null) instanceof LivingEntity && (entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_6084_()) {
					// Hypotenuse comes from the m_20185_ and m_20189_ differences. Y_Hypotenuse
					// adds the m_20186_ difference, so dividing by it gives a vector of length 1.
					// For example, differences of 2, 1, 2 give Hypotenuse ≈ 2.83, Y_Hypotenuse 3
					// and velocity (0.667, 0.333, 0.667).
					Hypotenuse = Math.pow(
							Math.pow(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_() - immediatesourceentity.m_20185_()), 2) + Math.pow(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_() - immediatesourceentity.m_20189_()), 2), 0.5);
					Y_Hypotenuse = Math.pow(
							Math.pow(Hypotenuse, 2) + Math.pow(((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() - immediatesourceentity.m_20186_()), 2), 0.5);
					// X, Y and Z are all divided by the full distance.
					// With the 3/4/0 example the velocity is (0.6, 0, 0.8).
					immediatesourceentity.m_20256_(new Vec3(1 * (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20185_() - immediatesourceentity.m_20185_()) / Y_Hypotenuse),
							1 * (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20186_() - immediatesourceentity.m_20186_()) / Y_Hypotenuse),
							1 * (((entity instanceof Mob _mobEnt ? _mobEnt.m_5448_() : null).m_20189_() - immediatesourceentity.m_20189_()) / Y_Hypotenuse)));
				}
			}
			// Every call from 100 onward reaches this check, so removal is retried until it takes
			// effect.
			if (immediatesourceentity.getPersistentData().m_128459_("waittick") >= 100) {
				if (!immediatesourceentity.m_9236_().m_5776_())
					immediatesourceentity.m_146870_();
			}
		}
	}
}
