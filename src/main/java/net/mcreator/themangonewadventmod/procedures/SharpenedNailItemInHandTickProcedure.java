/*
 * Refreshes a hidden 60-tick LITTLE_LONG_REACH effect (amplifier 1) on the server while a living
 * entity holds the sharpened nail in its main hand, and removes that effect as soon as the
 * main-hand item is anything else.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class SharpenedNailItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()) {
			if (entity instanceof LivingEntity _livEnt) {
				// The effect is only added on the server, so a client call of this branch does
				// nothing.
				if (!_livEnt.m_9236_().m_5776_())
					_livEnt.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get(), 60, 1, false, false));
			}
		}
		// Unlike the add, this removal is not limited to the server and runs on whichever side
		// calls it.
		if ((entity instanceof LivingEntity _ent ? _ent.m_21205_() : ItemStack.f_41583_).m_41720_() != TheMangoNewAdventModModItems.SHARPENED_NAIL.get()) {
			if (entity instanceof LivingEntity _livEnt) {
				_livEnt.m_21195_((TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get()));
			}
		}
	}
}
