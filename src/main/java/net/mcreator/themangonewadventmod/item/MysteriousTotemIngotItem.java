/*
 * Material item with no behaviour beyond its constructor settings and Rarity.UNCOMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MysteriousTotemIngotItem extends Item {
	public MysteriousTotemIngotItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
