/*
 * Builds a shovel whose inline Tier returns fixed numbers and an Ingredient made from the ugium
 * ingot, then hands that Tier, 1f, -2.3f and fresh Item.Properties to ShovelItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class UgiumShovelItem extends ShovelItem {
	public UgiumShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 245;
			}

			public float m_6624_() {
				return 4.5f;
			}

			// -0.8, the same as the Ugium pickaxe; its five tier numbers match this one exactly.
			public float m_6631_() {
				return -0.8f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 7;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.UGIUM_INGOT.get()));
			}
		}, 1f, -2.3f, new Item.Properties());
	}
}
