/*
 * Defines a shield built with 80 passed to m_41503_, with its own rule for which items repair it.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;

public class CocoNutShieldItem extends ShieldItem {

	public CocoNutShieldItem() {
		super(new Item.Properties().m_41503_(80));
	}

	// Extra Repair Materials
	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairItem) {
		// Super is not consulted, so only a coconut husk or a coconut passes this repair check,
		// and the first stack argument is ignored.
		return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.COCONUT_HUSK.get()), new ItemStack(TheMangoNewAdventModModItems.COCONUT.get())).test(repairItem);
	}

}
