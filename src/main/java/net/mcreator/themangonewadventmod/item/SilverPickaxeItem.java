/*
 * Builds a pickaxe item on an anonymous Tier of fixed numbers with an Ingredient of one
 * SILVER_INGOT stack.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SilverPickaxeItem extends PickaxeItem {
	public SilverPickaxeItem() {
		// Unlike the other silver tools, PickaxeItem gets -3f after the tier instead of -2.8f or
		// -2.4f. It also gets 1, and m_6631_ here is 2f.
		super(new Tier() {
			public int m_6609_() {
				return 200;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 8;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SILVER_INGOT.get()));
			}
		}, 1, -3f, new Item.Properties());
	}
}
