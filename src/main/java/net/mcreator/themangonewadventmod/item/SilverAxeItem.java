/*
 * Builds an axe item on an anonymous Tier of fixed numbers with an Ingredient of one SILVER_INGOT
 * stack. All five silver tools share 200, 4f, 8 and that Ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SilverAxeItem extends AxeItem {
	public SilverAxeItem() {
		// Its m_6631_ of 5.8f is the highest among the silver tools. AxeItem gets 1 and -2.8f
		// after the tier.
		super(new Tier() {
			public int m_6609_() {
				return 200;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 5.8f;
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
		}, 1, -2.8f, new Item.Properties());
	}
}
