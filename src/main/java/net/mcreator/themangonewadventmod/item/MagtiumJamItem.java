/*
 * A plain material item with no behaviour of its own, built with 64 and UNCOMMON rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MagtiumJamItem extends Item {
	public MagtiumJamItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
