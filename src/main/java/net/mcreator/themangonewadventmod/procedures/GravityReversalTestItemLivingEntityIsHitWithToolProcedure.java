/*
 * Gives a living entity, on the server only, the mod's gravity reversal effect for 1000 ticks (50
 * seconds) at amplifier 1, not ambient and with particles hidden; null and non-living entities are
 * ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class GravityReversalTestItemLivingEntityIsHitWithToolProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
			_entity.addEffect(new MobEffectInstance(TheMangoNewAdventModModMobEffects.GRAVITY_REVERSAL.get(), 1000, 1, false, false));
	}
}
