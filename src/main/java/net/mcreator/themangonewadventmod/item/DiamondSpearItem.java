/*
 * Defines a diamond spear on BaseSpearItem with a constant inline tier. It also supplies the two
 * per-item numbers that the base class asks for through overrides.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Spear built on BaseSpearItem: charge, engage and stab come from the base class.
 */
public class DiamondSpearItem extends BaseSpearItem {
	public DiamondSpearItem() {
		// The 3 and -2.8f are passed with the tier and properties to BaseSpearItem's constructor.
		super(new Tier() {
			public int m_6609_() {
				return 1561;
			}

			public float m_6624_() {
				return 8f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.8f, new Item.Properties());
	}

	@Override
	public int getEngagedTicks() {
		// Fixed at 50 for every stack and every wielder. BaseSpearItem reads it through this
		// override.
		return 50;
	}

	@Override
	public float getChargeDamageMultiplier() {
		// Constant 1.0f, independent of the stack or the wielder.
		return 1.0f;
	}
}
