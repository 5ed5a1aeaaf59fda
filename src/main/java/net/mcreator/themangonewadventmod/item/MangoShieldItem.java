/*
 * Shield item built with 100 passed to m_41503_, whose m_6832_ override accepts a second stack
 * only when it matches an ORDINARYMANGO_FRUIT item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoShieldItem extends ShieldItem {
	public MangoShieldItem() {
		super(new Item.Properties().m_41503_(100));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairItemStack) {
		// A new ingredient is built on every call, and the first stack argument plays no part in
		// the result.
		return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get())).test(repairItemStack);
	}
}
