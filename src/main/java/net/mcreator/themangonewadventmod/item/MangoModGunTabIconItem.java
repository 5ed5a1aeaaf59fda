/*
 * Plain item with no behavior, built with 64 passed to m_41487_ and epic rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MangoModGunTabIconItem extends Item {
	public MangoModGunTabIconItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.EPIC));
	}
}
