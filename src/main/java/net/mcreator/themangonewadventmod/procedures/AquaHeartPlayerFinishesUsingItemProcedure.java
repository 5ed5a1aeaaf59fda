/*
 * On the server, gives a living entity effect f_19608_ for 500 ticks (25 seconds at 20 ticks per
 * second) at amplifier 1, which is level II, with both flags false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AquaHeartPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livingEntity && !_livingEntity.m_9236_().m_5776_())
			_livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19608_, 500, 1, false, false));
	}
}
