/*
 * Defines a steel fishing rod on FishingRodItem with 671 durability, which accepts steel ingots as
 * repair material through m_6832_.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelFishingRodItem extends FishingRodItem {
	public SteelFishingRodItem() {
		super(new Item.Properties().m_41503_(671));
	}

	@Override
	public boolean m_6832_(ItemStack repairable, ItemStack itemstack) {
		// A new steel-ingot Ingredient is built on every call and tested against the second stack
		// only.
		return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get())).test(itemstack);
	}

	@Override
	public int m_6473_() {
		return 2;
	}
}
