/*
 * A plain item with no overrides, configured with 1 instead of the usual 64, and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeatedIronHoldSmithingTongsItem extends Item {
	public HeatedIronHoldSmithingTongsItem() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
	}
}
