/*
 * Registers a plain item with no behaviour of its own, built with 1 instead of 64 and
 * Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class BloodShurikenProjectileItemItem extends Item {
    public BloodShurikenProjectileItemItem() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.COMMON));
    }
}
