/*
 * Plain item whose only setup passes 64 to m_41487_ and sets common rarity.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class MangoLeafStringItem extends Item {
	public MangoLeafStringItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
