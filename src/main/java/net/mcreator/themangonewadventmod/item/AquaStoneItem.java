/*
 * Declares an item with no behaviour beyond m_41487_(64) and Rarity.UNCOMMON in its properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AquaStoneItem extends Item {
	public AquaStoneItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
