/*
 * Constructor-only item, configured the same as NetheritePieceItem: m_41487_(64), m_41486_ and
 * Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NetheriteScrapPieceItem extends Item {
	public NetheriteScrapPieceItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
	}
}
