/*
 * Defines a plain item with m_41487_(64) and Rarity.COMMON and no behavior of its own.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SteelGrenadeBarrelItem extends Item {
	public SteelGrenadeBarrelItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
