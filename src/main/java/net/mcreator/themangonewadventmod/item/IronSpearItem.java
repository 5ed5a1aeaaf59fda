/*
 * Supplies BaseSpearItem with an inline Tier and fixed answers to its two per-spear hooks, so
 * every IronSpearItem reports the same values.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Spear built on BaseSpearItem: charge, engage and stab come from the base class.
 */
public class IronSpearItem extends BaseSpearItem {
	public IronSpearItem() {
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			// Returns 0 here, while every other inline Tier in this package returns at least 1.
			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public int getEngagedTicks() {
		return 50;
	}

	@Override
	public float getChargeDamageMultiplier() {
		// A factor below 1 scales down whatever it multiplies, e.g. 10 × 0.9 = 9.
		return 0.9f;
	}
}
