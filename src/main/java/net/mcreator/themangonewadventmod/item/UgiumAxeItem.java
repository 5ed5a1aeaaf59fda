/*
 * Builds an axe whose inline Tier returns fixed numbers and an Ingredient made from the ugium
 * ingot, then hands that Tier, 1f, -3f and fresh Item.Properties to AxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class UgiumAxeItem extends AxeItem {
	public UgiumAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 245;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 6.5f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 7;
			}

			public Ingredient m_6282_() {
				// UGIUM_INGOT.get() runs each time m_6282_ is called, not when the constructor
				// builds the Tier.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.UGIUM_INGOT.get()));
			}
		}, 1f, -3f, new Item.Properties());
	}
}
