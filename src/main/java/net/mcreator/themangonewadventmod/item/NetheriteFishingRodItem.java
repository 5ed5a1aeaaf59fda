/*
 * Fishing rod subclass whose constructor passes 825 and m_41486_. It accepts stacks matching
 * Items.f_42418_ in m_6832_ and returns 15 from m_6473_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class NetheriteFishingRodItem extends FishingRodItem {
	public NetheriteFishingRodItem() {
		super(new Item.Properties().m_41503_(825).m_41486_());
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		return Ingredient.m_43927_(new ItemStack(Items.f_42418_)).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 15;
	}
}
