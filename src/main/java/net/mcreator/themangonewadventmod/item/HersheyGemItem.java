package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Repair ingredient for every Hershey tool and the currency of the Hershey tier.
 */
public class HersheyGemItem extends Item {
	public HersheyGemItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.UNCOMMON));
	}
}
