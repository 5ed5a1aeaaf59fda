/*
 * Axe built on an anonymous Tier that returns fixed constants and an empty repair ingredient. The
 * tier is passed to AxeItem along with 1f, -3.2f and default Item.Properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GreatWhirlwindAxeItem extends AxeItem {
    public GreatWhirlwindAxeItem() {
        // A new Tier object is created on each constructor call, so instances never share one
        // tier.
        super(new Tier() {
            public int m_6609_() {
                return 1381;
            }

            public float m_6624_() {
                return 7f;
            }

            public float m_6631_() {
                return 10.5f;
            }

            public int m_6604_() {
                return 3;
            }

            public int m_6601_() {
                return 2;
            }

            public Ingredient m_6282_() {
                return Ingredient.m_151265_();
            }
        }, 1f, -3.2f, new Item.Properties());
    }
}
