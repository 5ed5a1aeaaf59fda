/*
 * Gives the entity, if it is living and on the server, damage resistance at amplifier 10 for
 * 6,000,000 ticks (300,000 seconds at 20 ticks per second), with its particles hidden.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class ResistanceItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 6000000, 10, false, false));
	}
}
