/*
 * Defines a spear item whose stats come from an inline Tier with constant values and whose repair
 * ingredient is the single item Items.f_42418_. The constructor passes 4 and -3.13f to
 * BaseSpearItem together with the item properties. The class overrides two spear hooks, so
 * engagement lasts 30 ticks and charge damage is multiplied by 1.2.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class NetheriteSpearItem extends BaseSpearItem {
    public NetheriteSpearItem() {
        super(new Tier() {
            @Override
            public int m_6609_() {
                return 2031;
            }

            @Override
            public float m_6624_() {
                return 4.0F;
            }

            @Override
            public float m_6631_() {
                return 0.0F;
            }

            @Override
            public int m_6604_() {
                return 0;
            }

            @Override
            public int m_6601_() {
                return 2;
            }

            @Override
            public Ingredient m_6282_() {
                return Ingredient.m_43927_(new ItemStack(Items.f_42418_));
            }
        }, 4, -3.13f, new Item.Properties().m_41486_());
    }

    /**
     * Returns a fixed 30 for every stack and every holder, so the engaged window never varies with
     * the situation.
     */
    @Override
    public int getEngagedTicks() {
        return 30;
    }

    @Override
    public float getChargeDamageMultiplier() {
        return 1.2f;
    }
}
