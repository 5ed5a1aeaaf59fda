/*
 * Builds a SwordItem from an anonymous Tier that returns fixed numbers (121, 5.0, 1.2, 0 and 2)
 * and a repair Ingredient of one ZINK_INGOT stack. The constructor then passes 3 and -2.4f as the
 * numeric arguments after the Tier.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ZinkSwordItem extends SwordItem {

    public ZinkSwordItem() {
        super(new Tier() {
            public int m_6609_() {
                return 121;
            }

            public float m_6624_() {
                return 5.0f;
            }

            public float m_6631_() {
                return 1.2f;
            }

            public int m_6604_() {
                // Returns 0 here, whereas the zink axe, hoe, pickaxe and shovel Tiers return 1
                // from the same method.
                return 0;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                // ZINK_INGOT.get() is resolved on each call, so the ingot registry object has to
                // exist before this runs.
                return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.ZINK_INGOT.get()));
            }
        }, 3, -2.4f, new Item.Properties());
    }
}
