/*
 * Defines a spear on BaseSpearItem with its own constant Tier and the arguments 2 and -2.82f,
 * repaired with Items.f_151052_ like the copper tools.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperSpearItem extends BaseSpearItem {
	public CopperSpearItem() {
		super(new Tier() {
			public int m_6609_() {
				return 190;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				// Unlike the other copper tools, this tier returns 190, -1f, 0 and 2 instead of
				// their 131, 0, 1 and 8.
				return -1f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151052_));
			}
		}, 2, -2.82f, new Item.Properties());
	}

	@Override
	public int getEngagedTicks() {
		// 60 here, ten more than the castle spear.
		return 60;
	}

	@Override
	public float getChargeDamageMultiplier() {
		// 0.88f here, lower than the castle spear's 0.95f.
		return 0.88f;
	}

}
