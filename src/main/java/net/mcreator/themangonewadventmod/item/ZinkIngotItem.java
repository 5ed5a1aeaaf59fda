/*
 * A plain Item with no behaviour of its own: m_41487_ is given 64 and the rarity is Rarity.COMMON.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class ZinkIngotItem extends Item {

    public ZinkIngotItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON));
    }
}
