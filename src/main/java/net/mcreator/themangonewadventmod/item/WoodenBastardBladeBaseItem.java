/*
 * Defines an item that stays in the grid after crafting: getCraftingRemainingItem returns a fresh
 * stack of the same item, and m_41470_ returns true alongside it.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class WoodenBastardBladeBaseItem extends Item {
	public WoodenBastardBladeBaseItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}

	@Override
	public boolean m_41470_() {
		return true;
	}

	@Override
	public ItemStack getCraftingRemainingItem(ItemStack itemstack) {
		return new ItemStack(this);
	}
}
