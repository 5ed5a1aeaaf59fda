package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Gives a LivingEntity whose level's m_5776_() is false the ELECTRIC_SHOCK effect for 80 ticks at
 * amplifier 0, with both flags false; non-living entities get nothing.
 */
public class ElectricSphereProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ELECTRIC_SHOCK.get(), 80, 0, (false), (false)));
	}
}
