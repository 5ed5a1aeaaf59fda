/*
 * Curio item with only ICurioItem's default behavior, built with a Properties value of 1 and
 * common rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

import top.theillusivec4.curios.api.type.capability.ICurioItem;

public class GnomesHatItem extends Item implements ICurioItem {
	public GnomesHatItem() {
		super(new Item.Properties().m_41503_(1).m_41497_(Rarity.COMMON));
	}
}
