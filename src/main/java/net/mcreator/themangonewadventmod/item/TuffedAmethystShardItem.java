/*
 * Plain item: m_41487_(64) with Rarity.UNCOMMON, the only non-COMMON rarity among these items.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class TuffedAmethystShardItem extends Item {
	public TuffedAmethystShardItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
