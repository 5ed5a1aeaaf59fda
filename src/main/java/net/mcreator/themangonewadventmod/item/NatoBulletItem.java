/*
 * Bare item built with m_41487_(64) and Rarity.COMMON; it defines no behaviour.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NatoBulletItem extends Item {
	public NatoBulletItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
