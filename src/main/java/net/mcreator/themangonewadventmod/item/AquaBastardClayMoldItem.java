/*
 * Plain item with no behaviour of its own: only fixed Item.Properties with COMMON rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class AquaBastardClayMoldItem extends Item {
	public AquaBastardClayMoldItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
