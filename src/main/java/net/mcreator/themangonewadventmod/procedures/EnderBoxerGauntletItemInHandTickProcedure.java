/*
 * Keeps BOTH_HANDS_REQUIRED on an entity while one of the stacks from m_21205_ and m_21206_ is
 * ENDER_BOXER_GAUNTLET. Each match passes m_7292_ a MobEffectInstance with duration 1, amplifier 1
 * and both flags false, but only where m_5776_ of the level is false. Because the duration is 1,
 * the effect lapses unless it is renewed on the next call.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EnderBoxerGauntletItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt2 ? _livEnt2.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BOTH_HANDS_REQUIRED.get(), 1, 1, false, false));
		}
		if ((entity instanceof LivingEntity _livEnt8 ? _livEnt8.m_21206_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.BOTH_HANDS_REQUIRED.get(), 1, 1, false, false));
		}
		// Runs after both additions. When both stacks hold the gauntlet, the effect just added is
		// taken off again by m_21195_ in the same call.
		if (entity instanceof LivingEntity _livEnt14
				&& _livEnt14.m_21023_(TheMangoNewAdventModModMobEffects.BOTH_HANDS_REQUIRED.get())
				&& ((entity instanceof LivingEntity _livEnt16 ? _livEnt16.m_21206_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get()
						&& (entity instanceof LivingEntity _livEnt19 ? _livEnt19.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.ENDER_BOXER_GAUNTLET.get())
				&& entity instanceof LivingEntity _entity) {
			_entity.m_21195_(TheMangoNewAdventModModMobEffects.BOTH_HANDS_REQUIRED.get());
		}
	}
}
