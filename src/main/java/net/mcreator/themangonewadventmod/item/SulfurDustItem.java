/*
 * Plain item whose properties are m_41487_(64) and Rarity.COMMON, nothing more.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SulfurDustItem extends Item {
	public SulfurDustItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
