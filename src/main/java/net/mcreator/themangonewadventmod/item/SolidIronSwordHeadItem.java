/*
 * Item with no behaviour of its own; everything about it comes from the two property settings in
 * its constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class SolidIronSwordHeadItem extends Item {
    public SolidIronSwordHeadItem() {
        super(new Item.Properties()
                .m_41487_(64)
                .m_41497_(Rarity.COMMON)
        );
    }
}
