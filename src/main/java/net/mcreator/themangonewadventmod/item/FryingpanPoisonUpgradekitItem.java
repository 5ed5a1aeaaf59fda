/*
 * Defines a plain item with m_41487_(64) and Rarity.COMMON; it adds no overrides or behaviour.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FryingpanPoisonUpgradekitItem extends Item {
	public FryingpanPoisonUpgradekitItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
