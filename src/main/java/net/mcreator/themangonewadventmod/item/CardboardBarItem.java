package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;

/**
 * Cardboard bar: hits on living targets are replaced by a launch in CardboardBarHandler, which
 * also spends its durability.
 */
public class CardboardBarItem extends Item {
	public CardboardBarItem() {
		// Only this one property is set; every other Item.Properties value keeps its default.
		super(new Item.Properties().m_41503_(64));
	}
}
