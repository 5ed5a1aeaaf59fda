/*
 * A plain Item with no behaviour of its own beyond its properties: m_41487_ is given 64 and the
 * rarity is Rarity.RARE.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class WrittenBlueprintItem extends Item {

    public WrittenBlueprintItem() {
        super(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE));
    }
}
