/*
 * Fishing rod built with 95 passed to m_41503_; it overrides m_6473_ to return 4.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;

public class CopperFishingRodItem extends FishingRodItem {
	public CopperFishingRodItem() {
		super(new Item.Properties().m_41503_(95));
	}

	@Override
	public int m_6473_() {
		return 4;
	}

}
