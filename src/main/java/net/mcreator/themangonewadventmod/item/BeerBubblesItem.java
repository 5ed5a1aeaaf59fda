/*
 * Declares an item with no behaviour beyond m_41487_(64) and Rarity.COMMON in its properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BeerBubblesItem extends Item {
	public BeerBubblesItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
