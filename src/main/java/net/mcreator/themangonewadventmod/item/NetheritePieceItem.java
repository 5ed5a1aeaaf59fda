/*
 * Material item built with m_41487_(64), m_41486_ and Rarity.COMMON, nothing else.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class NetheritePieceItem extends Item {
	public NetheritePieceItem() {
		super(new Item.Properties().m_41487_(64).m_41486_().m_41497_(Rarity.COMMON));
	}
}
