/*
 * Plain item with no extra behaviour. The constructor gives m_41487_ the value 64 and m_41497_
 * Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class IronPlateItem extends Item {
	public IronPlateItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
