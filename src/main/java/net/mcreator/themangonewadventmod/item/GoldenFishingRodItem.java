/*
 * Fishing rod built with a Properties value of 32. Its repair check accepts a single vanilla item,
 * and it returns 22 from an overridden int hook.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class GoldenFishingRodItem extends FishingRodItem {
	public GoldenFishingRodItem() {
		super(new Item.Properties().m_41503_(32));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// A new Ingredient is built on each call, and only repairitem is tested against it.
		return Ingredient.m_43927_(new ItemStack(Items.f_42417_)).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 22;
	}
}
