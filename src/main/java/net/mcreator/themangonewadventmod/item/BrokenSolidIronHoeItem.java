/*
 * Defines a hoe item whose tier is an anonymous Tier built in the constructor. Its tier constants
 * match those of the other broken solid iron tools in this package.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Hoe (broken_solid_iron_hoe); its tier is inline and has no repair ingredient.
 */
public class BrokenSolidIronHoeItem extends HoeItem {
	public BrokenSolidIronHoeItem() {
		// The 0 and -3.0f after the tier are the attack damage and attack speed modifiers that
		// HoeItem's constructor takes.
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2f;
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
		}, 0, -3.0f, new Item.Properties());
	}
}
