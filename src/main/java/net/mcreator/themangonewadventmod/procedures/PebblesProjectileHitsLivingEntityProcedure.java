/*
 * Gives a living entity roughly a 30% chance per call of receiving the STUN effect.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class PebblesProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Math.random() lies in [0, 1), so only values above 0.7 pass, about 3 calls in 10.
		if (Math.random() > 0.7) {
			if (entity instanceof LivingEntity) {
				// STUN lasts 60 ticks at amplifier 6, with ambient and visible false, and is
				// applied only when m_5776_() is false.
				if (!entity.m_9236_().m_5776_())
					((LivingEntity) entity).m_7292_(new MobEffectInstance((TheMangoNewAdventModModMobEffects.STUN.get()), 60, 6, false, false));
			}
		}
	}
}
