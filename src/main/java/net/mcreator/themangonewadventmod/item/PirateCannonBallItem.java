/*
 * Plain item with no behaviour of its own, stacking only to 8 at common rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class PirateCannonBallItem extends Item {
	public PirateCannonBallItem() {
		super(new Item.Properties().m_41487_(8).m_41497_(Rarity.COMMON));
	}
}
