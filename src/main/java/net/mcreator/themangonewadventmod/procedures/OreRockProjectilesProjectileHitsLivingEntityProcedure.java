/*
 * Gives the passed living entity STUN for 60 ticks at amplifier 1, with the ambient and visible
 * flags off, only on the side where m_5776_ is false; other entities are ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class OreRockProjectilesProjectileHitsLivingEntityProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livingEntity1 && !_livingEntity1.m_9236_().m_5776_())
			_livingEntity1.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.STUN.get(), 60, 1, false, false));
	}
}
