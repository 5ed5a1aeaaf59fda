/*
 * Spawns an afterimage particle on every effect tick for a living entity that has AFTER_IMAGE,
 * only on the client side, at a point just behind where the entity stood on the previous tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.ParticleHelper;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class AfterImageOnEffectActiveTickProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// Both the level accessor and the entity's own level must report client side, so server
		// ticks never spawn particles.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21023_(TheMangoNewAdventModModMobEffects.AFTER_IMAGE.get()) : false) && world.m_5776_() && entity instanceof LivingEntity && (entity.m_9236_().m_5776_())) {
			if (entity instanceof LivingEntity _ent) {
				Vec3 viewVector = entity.m_20154_();
				// For example, a view vector of (1, 0, 0) puts the afterimage 0.25 blocks toward
				// −X of the previous-tick position.
				double behindOffset = 0.25;

				// place the afterimage slightly behind the previous-tick position
				double spawnX = _ent.f_19790_ - viewVector.f_82479_ * behindOffset;
				double spawnY = _ent.f_19791_ - viewVector.f_82480_ * behindOffset;
				double spawnZ = _ent.f_19792_ - viewVector.f_82481_ * behindOffset;

				ParticleHelper.createAfterimage(_ent, 255, 255, 255, false, 5, spawnX, spawnY, spawnZ);
			}
		}
	}
}
