/*
 * Keeps LITTLE_LONG_REACH on an entity only while the stack from m_21205_ is the normal nunchaku,
 * renewing it for 60 ticks at amplifier 1 on each call and removing it otherwise. Non-living
 * entities are compared through ItemStack.f_41583_, and neither branch affects them.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class NormalNunchakuItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// The effect is added only when m_5776_ is false, while the removal below has no such
		// check.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.NORMAL_NUNCHAKU.get()) {
			if (entity instanceof LivingEntity _entity && !_entity.m_9236_().m_5776_())
				_entity.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get(), 60, 1, false, false));
		}
		// This is the exact opposite of the check above, so each call takes one branch.
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() != TheMangoNewAdventModModItems.NORMAL_NUNCHAKU.get()) {
			if (entity instanceof LivingEntity _entity)
				_entity.m_21195_(TheMangoNewAdventModModMobEffects.LITTLE_LONG_REACH.get());
		}
	}
}
