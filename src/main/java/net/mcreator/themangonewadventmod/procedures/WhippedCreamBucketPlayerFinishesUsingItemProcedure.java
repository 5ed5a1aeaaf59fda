/*
 * Finishing the bucket applies three effects, each lasting 200 ticks (ten seconds), not ambient
 * and with no particles. Their amplifiers are 2, 2 and 4, which is levels III, III and V.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class WhippedCreamBucketPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt2) {
			// Each effect is added only on the server side; a client-side call adds nothing.
			if (!_livEnt2.m_9236_().m_5776_())
				_livEnt2.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 2, false, false));
		}
		if (entity instanceof LivingEntity _livEnt5) {
			if (!_livEnt5.m_9236_().m_5776_())
				_livEnt5.m_7292_(new MobEffectInstance(MobEffects.f_19618_, 200, 2, false, false));
		}
		if (entity instanceof LivingEntity _livEnt8) {
			if (!_livEnt8.m_9236_().m_5776_())
				_livEnt8.m_7292_(new MobEffectInstance(MobEffects.f_19604_, 200, 4, false, false));
		}
	}
}
