/*
 * Gives the right-clicking living entity the FAST_STEP effect for 100 ticks (5 seconds at 20 ticks
 * per second) at amplifier 1, which is level II, with the ambient and visible flags off, and does
 * this only on the server side.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class AfterImageTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FAST_STEP.get(), 100, 1, false, false));
	}
}
