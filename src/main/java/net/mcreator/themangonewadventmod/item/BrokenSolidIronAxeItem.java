/*
 * Defines an axe item whose tier is an anonymous Tier built in the constructor. Its tier constants
 * match those of the other broken solid iron tools in this package.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Axe (broken_solid_iron_axe); its tier is inline and has no repair ingredient.
 */
public class BrokenSolidIronAxeItem extends AxeItem {
	public BrokenSolidIronAxeItem() {
		// The 5.0f and -3.0f after the tier are the attack damage and attack speed values that
		// AxeItem's constructor takes.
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
		}, 5.0f, -3.0f, new Item.Properties());
	}
}
