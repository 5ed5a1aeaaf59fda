/*
 * Defines a fishing rod whose properties get 32 and which accepts ORDINARYMANGO_FRUIT as repair
 * material; m_6473_ returns 5.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoFishingRodItem extends FishingRodItem {

	public MangoFishingRodItem() {
		super(new Item.Properties().m_41503_(32));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// A new single-item Ingredient is built from ORDINARYMANGO_FRUIT on every call, and test
		// checks the offered repair stack against it.
		return Ingredient.m_43927_(new ItemStack[]{new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get())}).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 5;
	}
}
