/*
 * Spear built on BaseSpearItem with a low-valued anonymous Tier whose Ingredient is a single
 * vanilla item. It overrides two BaseSpearItem hooks with fixed values.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GoldSpearItem extends BaseSpearItem {
	public GoldSpearItem() {
		super(new Tier() {
			public int m_6609_() {
				return 32;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42417_));
			}
		}, 0, -2.95f, new Item.Properties());
	}

	@Override
	public int getEngagedTicks() {
		// A fixed count of 85, returned the same for every stack.
		return 85;
	}

	@Override
	public float getChargeDamageMultiplier() {
		// A fixed multiplier of 0.9 that scales whatever damage it is applied to below its base
		// value.
		return 0.9f;
	}
}
