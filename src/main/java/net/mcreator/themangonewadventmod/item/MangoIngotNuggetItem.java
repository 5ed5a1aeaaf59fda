/*
 * Declares a plain item with no behaviour of its own; properties get 64 and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MangoIngotNuggetItem extends Item {
	public MangoIngotNuggetItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
