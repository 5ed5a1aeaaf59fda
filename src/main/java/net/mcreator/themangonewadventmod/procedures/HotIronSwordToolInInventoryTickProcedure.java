/*
 * When a living entity's m_21205_ stack holds HOT_IRON_SWORD, this calls m_20254_(1) on it. A
 * non-living entity is checked against ItemStack.f_41583_ instead.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class HotIronSwordToolInInventoryTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _livEnt ? _livEnt.m_21205_() : ItemStack.f_41583_).m_41720_() == TheMangoNewAdventModModItems.HOT_IRON_SWORD.get()) {
			entity.m_20254_(1);
		}
	}
}
