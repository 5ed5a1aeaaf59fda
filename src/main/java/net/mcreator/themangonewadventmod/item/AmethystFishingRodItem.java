/*
 * Declares a FishingRodItem built with 65 passed to m_41503_, which accepts only Items.f_151049_
 * as repair material and returns 10 from m_6473_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystFishingRodItem extends FishingRodItem {
	public AmethystFishingRodItem() {
		super(new Item.Properties().m_41503_(65));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Only repairitem is tested; the damaged itemstack does not affect the answer.
		return Ingredient.m_43927_(new ItemStack(Items.f_151049_)).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 10;
	}
}
