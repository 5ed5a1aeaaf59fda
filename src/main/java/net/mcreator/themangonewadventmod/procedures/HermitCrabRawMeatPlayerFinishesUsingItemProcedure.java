package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Eating raw hermit crab meat may cause hunger.
 */
public class HermitCrabRawMeatPlayerFinishesUsingItemProcedure {
	/**
	 * The effect lasts 600 ticks, which is 30 seconds. The chance is rolled on both sides, but
	 * only the server applies the effect.
	 */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Like other raw meat: a 30% chance of food poisoning.
		if (Math.random() < 0.3)
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19612_, 600, 0));
	}
}
