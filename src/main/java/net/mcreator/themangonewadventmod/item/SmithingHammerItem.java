/*
 * A plain item with no behaviour of its own, built with m_41503_(100) rather than m_41487_, and
 * with COMMON rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SmithingHammerItem extends Item {
	public SmithingHammerItem() {
		super(new Item.Properties().m_41503_(100).m_41497_(Rarity.COMMON));
	}
}
