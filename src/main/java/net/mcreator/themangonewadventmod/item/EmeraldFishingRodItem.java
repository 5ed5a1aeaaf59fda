/*
 * Defines a fishing rod with vanilla casting, 415 durability, enchantability 2 and anvil repair
 * with Items.f_42616_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldFishingRodItem extends FishingRodItem {
	public EmeraldFishingRodItem() {
		super(new Item.Properties().m_41503_(415));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// A fresh Ingredient is built on each call, and only the repair stack's item is tested.
		return Ingredient.m_43927_(new ItemStack(Items.f_42616_)).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 2;
	}
}
