/*
 * Defines a shield whose properties get 426 and whose repair material is MANGO_INGOT, checked by
 * building a single-item Ingredient on every call.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoIngotShieldItem extends ShieldItem {
	public MangoIngotShieldItem() {
		super(new Item.Properties().m_41503_(426));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get())}).test(repairitem);
	}
}
