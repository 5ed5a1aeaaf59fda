/*
 * Defines a plain item without behaviour of its own, stacking to 64, common rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FishBonessItem extends Item {
	public FishBonessItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
