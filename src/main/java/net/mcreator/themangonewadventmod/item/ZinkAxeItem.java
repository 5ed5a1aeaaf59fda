/*
 * Builds an AxeItem from an anonymous Tier that returns fixed numbers (121, 5.0, 5.5, 1 and 2) and
 * a repair Ingredient made from one ZINK_INGOT stack. The constructor then passes 1 and -2.8f as
 * the numeric arguments after the Tier.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ZinkAxeItem extends AxeItem {

    public ZinkAxeItem() {
        super(new Tier() {
            public int m_6609_() {
                return 121;
            }

            public float m_6624_() {
                return 5.0f;
            }

            public float m_6631_() {
                return 5.5f;
            }

            public int m_6604_() {
                return 1;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                // ZINK_INGOT.get() runs each time m_6282_ is called, not when the Tier is built,
                // so the registry object only has to resolve by the first call.
                return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.ZINK_INGOT.get()));
            }
        }, 1, -2.8f, new Item.Properties());
    }
}
