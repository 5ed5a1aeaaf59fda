/*
 * While held, the OLD_NAIL keeps LITTLE_LONG_REACH on its holder, added only where m_5776_ is
 * false at amplifier 1 for 60 ticks with the ambient and visible flags off. The effect is removed
 * on either side as soon as the held item is anything else.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class OldNailItemInHandTickProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// Called again before 60 ticks pass, the effect is re-applied each time, so it does not
		// expire while the nail stays held.
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
				.m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get() && entity instanceof LivingEntity _livingEntity1
				&& !_livingEntity1.m_9236_().m_5776_())
			_livingEntity1.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get(), 60, 1, false, false));
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.m_21205_() : ItemStack.f_41583_)
				.m_41720_() != TheMangoNewAdventModModItems.OLD_NAIL.get() && entity instanceof LivingEntity _livingEntity1)
			_livingEntity1.m_21195_(TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get());
	}
}
