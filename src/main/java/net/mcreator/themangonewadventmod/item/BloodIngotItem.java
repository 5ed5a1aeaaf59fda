/*
 * Registers a plain item with no behaviour of its own, built with 64 and Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BloodIngotItem extends Item {
    public BloodIngotItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
