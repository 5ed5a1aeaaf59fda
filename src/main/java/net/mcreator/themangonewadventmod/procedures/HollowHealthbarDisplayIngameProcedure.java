/*
 * Decides whether the health bar shows by checking if a living entity holds one of the five nail
 * items; a null entity returns false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HollowHealthbarDisplayIngameProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		// Each alternative reads the held stack afresh and compares its item by identity to one
		// registered nail; non-living entities are tested with a fixed fallback stack instead.
		return (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.OLD_NAIL.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.SHARPENED_NAIL.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.CHANNELED_NAIL.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.COILED_NAIL.get()
				|| (entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.PURE_NAIL.get();
	}
}
