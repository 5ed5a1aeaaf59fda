/*
 * Declares an item with no behaviour of its own, built from properties given 16 and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AmmunitionBoxItem extends Item {

	public AmmunitionBoxItem() {
		super(new Item.Properties().m_41487_(16).m_41497_(Rarity.COMMON));
	}

}
