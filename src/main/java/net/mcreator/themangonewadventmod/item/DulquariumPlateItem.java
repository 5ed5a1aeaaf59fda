/*
 * Plain item with no behaviour of its own: 64 to m_41487_ and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class DulquariumPlateItem extends Item {
	public DulquariumPlateItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
