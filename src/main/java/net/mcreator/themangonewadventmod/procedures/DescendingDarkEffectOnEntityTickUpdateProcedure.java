package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Gives a LivingEntity whose level's m_5776_() is false the BLOCKING effect for 100 ticks at
 * amplifier 1, with both boolean flags false; other entities are left alone.
 */
public class DescendingDarkEffectOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _livEnt2 && !_livEnt2.m_9236_().m_5776_())
			_livEnt2.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BLOCKING.get(), 100, 1, false, false));
	}
}
