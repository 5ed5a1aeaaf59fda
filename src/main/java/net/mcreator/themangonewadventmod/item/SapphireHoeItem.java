/*
 * Builds a hoe item on an anonymous Tier of fixed numbers whose Ingredient is one stack of the
 * mod's SAPPHIRE item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SapphireHoeItem extends HoeItem {
	public SapphireHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 298;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				// SAPPHIRE.get() sits inside the method, so the item is looked up on each call
				// rather than when the constructor runs.
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SAPPHIRE.get()));
			}
		}, 0, -2.9f, new Item.Properties());
	}
}
