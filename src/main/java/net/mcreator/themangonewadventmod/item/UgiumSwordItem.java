/*
 * Builds a sword whose inline Tier returns fixed numbers and an Ingredient made from the ugium
 * ingot, then hands that Tier, 3, -2.3f and fresh Item.Properties to SwordItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class UgiumSwordItem extends SwordItem {
	public UgiumSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 245;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 2f;
			}

			// 0 here, where the other Ugium tool tiers return 2 from m_6604_; m_6631_ is 2f.
			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 7;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.UGIUM_INGOT.get()));
			}
		}, 3, -2.3f, new Item.Properties());
	}
}
