/*
 * On hit, gives a living target ELECTRIC_SHOCK for 40 ticks at amplifier 0 with both flags false.
 * Targets whose level's m_5776_ is true are skipped, and non-living targets are ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class LightningBallProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get(), 40, 0, false, false));
	}
}
