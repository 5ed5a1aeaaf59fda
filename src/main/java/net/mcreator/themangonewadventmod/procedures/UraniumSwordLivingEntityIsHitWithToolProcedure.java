/*
 * Applies the mod's radioactive effect to the hit entity; only living entities are affected, and
 * only inside the `m_5776_` check.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;

/**
 * A hit with a uranium tool leaves the target radioactive for 5 seconds.
 */
public class UraniumSwordLivingEntityIsHitWithToolProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// 100 ticks is the 5 seconds; amplifier 0 gives the first level, and a non-living target
		// is skipped.
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(), 100, 0));
	}
}
