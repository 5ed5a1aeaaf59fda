/*
 * Declares a FishingRodItem built with m_41503_(25). It overrides m_6832_ to accept only items
 * that match an Ingredient made from Items.f_42500_, and m_6473_ to return 2.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class BoneFishingRodItem extends FishingRodItem {
	public BoneFishingRodItem() {
		super(new Item.Properties().m_41503_(25));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairItem) {
		// Builds a new Ingredient on each call and ignores the first stack argument.
		return Ingredient.m_43927_(new ItemStack(Items.f_42500_)).test(repairItem);
	}

	@Override
	public int m_6473_() {
		return 2;
	}
}
