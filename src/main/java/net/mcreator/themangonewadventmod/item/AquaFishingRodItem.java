/*
 * Defines a fishing rod item whose repair check accepts only a stack matching an AQUA_SHARD
 * ingredient, with m_41503_(45) in its properties and a constant 15 from m_6473_.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;

public class AquaFishingRodItem extends FishingRodItem {
	public AquaFishingRodItem() {
		super(new Item.Properties().m_41503_(45));
	}

	@Override
	public boolean m_6832_(ItemStack itemstack, ItemStack repairitem) {
		// Builds a fresh Ingredient on each call, and itemstack is never consulted, so the answer
		// depends only on repairitem.
		return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get())).test(repairitem);
	}

	@Override
	public int m_6473_() {
		return 15;
	}
}
