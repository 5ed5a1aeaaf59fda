/*
 * Defines a pickaxe item whose tier is an anonymous Tier built in the constructor. Its tier
 * constants match those of the other broken solid iron tools in this package.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Pickaxe (broken_solid_iron_pickaxe); its tier is inline and has no repair ingredient.
 */
public class BrokenSolidIronPickaxeItem extends PickaxeItem {
	public BrokenSolidIronPickaxeItem() {
		// The 1 and -2.8f after the tier are the attack damage and attack speed modifiers that
		// PickaxeItem's constructor takes.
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
		}, 1, -2.8f, new Item.Properties());
	}
}
