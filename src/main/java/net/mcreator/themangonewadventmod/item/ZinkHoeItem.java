/*
 * Builds a HoeItem from an anonymous Tier that returns fixed numbers (121, 5, 0.1, 1 and 2) and a
 * repair Ingredient of one ZINK_INGOT stack. The constructor then passes 0 and -2.4f as the
 * numeric arguments after the Tier.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ZinkHoeItem extends HoeItem {

    public ZinkHoeItem() {
        super(new Tier() {
            public int m_6609_() {
                return 121;
            }

            public float m_6624_() {
                return 5f;
            }

            public float m_6631_() {
                return 0.1f;
            }

            public int m_6604_() {
                return 1;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                // ZINK_INGOT.get() is resolved each time this method runs, not when the item is
                // built, so the ingot only has to be registered by the first call.
                return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.ZINK_INGOT.get()));
            }
        }, 0, -2.4f, new Item.Properties());
    }
}
