/*
 * Defines a plain item with m_41487_(64), Rarity.COMMON and no behaviour of its own.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FryingpanTierUpgradekitItem extends Item {
	public FryingpanTierUpgradekitItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
