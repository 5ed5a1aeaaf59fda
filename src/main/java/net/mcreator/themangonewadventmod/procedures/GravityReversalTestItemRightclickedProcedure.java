/*
 * Gives a living entity, on the server only, a short gravity reversal effect of 100 ticks (5
 * seconds) at amplifier 0, not ambient and with particles hidden; other entities are left
 * unchanged.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class GravityReversalTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get(), 100, 0, false, false));
	}
}
