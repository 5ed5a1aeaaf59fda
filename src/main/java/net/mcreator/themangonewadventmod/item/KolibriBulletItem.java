/*
 * Item with no behaviour beyond its properties. The constructor passes 64 to m_41487_ and
 * Rarity.COMMON to m_41497_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class KolibriBulletItem extends Item {
	public KolibriBulletItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
