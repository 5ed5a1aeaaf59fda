/*
 * Plain material item stacking to 64 with uncommon rarity and no custom behavior.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GnomeMetalItem extends Item {
	public GnomeMetalItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
