/*
 * Defines a plain item without behaviour of its own, stacking to 64, uncommon rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class FleshBallItem extends Item {
	public FleshBallItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
