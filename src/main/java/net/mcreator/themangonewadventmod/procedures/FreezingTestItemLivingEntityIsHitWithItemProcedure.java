/*
 * Gives a living entity the mod's FREEZING effect for 100 ticks at amplifier 0, with both boolean
 * flags false, and does nothing for null, non-living entities or levels where m_5776_ is true.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class FreezingTestItemLivingEntityIsHitWithItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
			_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.FREEZING.get(), 100, 0, false, false));
	}
}
