/*
 * Guides and expires a gnome magic ball on each flying tick. It spawns one gnome particle at the
 * given position, advances the ball's own "waittick" counter and keeps it free of gravity. If the
 * shooter is a MangoGnomeWizardEntity with a living target, the ball's velocity is replaced once,
 * at tick 26, by a unit vector toward that target. From tick 50 the server removes the ball,
 * giving it a shorter life than the 100-tick rag mango projectile.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class HommingGnomeMagicBallWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, Entity immediatesourceentity) {
		if (entity == null || immediatesourceentity == null)
			return;
		// Hypotenuse is the flat distance over x and z; Y_Hypotenuse adds the height difference to
		// give the straight-line distance.
		double Hypotenuse = 0;
		double Y_Hypotenuse = 0;
		if (world instanceof ServerLevel _level)
			_level.m_8767_(TheMangoNewAdventModModParticleTypes.GNOME_PARTICLE.get(), x, y, z, 1, 0, 0, 0, 0);
		if (immediatesourceentity.m_6084_()) {
			// The counter is stored on the ball itself, so several balls from one wizard never
			// share timing; the first call leaves it at 1.
			immediatesourceentity.getPersistentData().m_128347_("waittick", (immediatesourceentity.getPersistentData().m_128459_("waittick") + 1));
			immediatesourceentity.m_20242_(true);
			if (entity instanceof MangoGnomeWizardEntity) {
				// after a short delay, redirect the projectile once toward the shooter's target
				if (immediatesourceentity.getPersistentData().m_128459_("waittick") == 26) {
					// The check runs only when the counter equals 26, so if the target is absent
					// or dead then, the ball never turns later.
					if (((entity instanceof Mob _entGetTarget ? (Entity) _entGetTarget.m_5448_() : null) instanceof LivingEntity _livEnt ? _livEnt.m_6084_() : false)) {
						// All components are divided by the full 3D distance, so the vector is
						// unit length; a target dx=3, dz=4, dy=12 gives (3/13, 12/13, 4/13).
						Hypotenuse = Math
								.pow(Math.pow(((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_() - immediatesourceentity.m_20185_()), 2)
										+ Math.pow(((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_() - immediatesourceentity.m_20189_()), 2), 1 / 2d);
						Y_Hypotenuse = Math.pow(Math.pow(Hypotenuse, 2) + Math.pow(((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_() - immediatesourceentity.m_20186_()), 2),
								1 / 2d);
						// The factor of 1 fixes the new speed at one block per tick whatever the
						// distance; a target 13 blocks away and one 2 blocks away get the same
						// speed.
						immediatesourceentity.m_20256_(new Vec3((((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20185_() - immediatesourceentity.m_20185_()) / Y_Hypotenuse) * 1,
								(((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20186_() - immediatesourceentity.m_20186_()) / Y_Hypotenuse) * 1,
								(((entity instanceof Mob _entGetTarget ? _entGetTarget.m_5448_() : null).m_20189_() - immediatesourceentity.m_20189_()) / Y_Hypotenuse) * 1));
					}
				}
			}
			// Using >= means a ball that somehow skips 50 is still removed later, and the removal
			// runs only on the server.
			if (immediatesourceentity.getPersistentData().m_128459_("waittick") >= 50) {
				if (!immediatesourceentity.m_9236_().m_5776_())
					immediatesourceentity.m_146870_();
			}
		}
	}
}
