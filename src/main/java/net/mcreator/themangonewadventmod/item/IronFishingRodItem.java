/*
 * FishingRodItem subclass: 120 goes to m_41503_, m_6473_ is fixed at 2, and repair matches only
 * the item in Items.f_42416_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class IronFishingRodItem extends FishingRodItem {
	public IronFishingRodItem() {
		super(new Item.Properties().m_41503_(120));
	}

	@Override
	public int m_6473_() {
		return 2;
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Only repairitem is tested and itemstack is ignored. A new Ingredient is built on each
		// call.
		return Ingredient.m_43927_(new ItemStack(Items.f_42416_)).test(repairitem);
	}
}
