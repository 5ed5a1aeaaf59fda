/*
 * Shield item built with a Properties value of 245. Its boolean override accepts the second stack
 * only when it matches the ghost armor piece item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

public class GhostArmorShieldItem extends ShieldItem {
	public GhostArmorShieldItem() {
		super(new Item.Properties().m_41503_(245));
	}

	@Override
	public boolean m_6832_(ItemStack stc, ItemStack repairitem) {
		// A fresh single-item Ingredient is built on every call. Only repairitem is tested; the
		// first stack is never read.
		return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.GHOST_ARMOR_PIECE.get())).test(repairitem);
	}
}
