/*
 * Declares a behaviour-free item whose only properties are m_41487_(64) and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BlankBlueprintItem extends Item {
	public BlankBlueprintItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
	}
}
