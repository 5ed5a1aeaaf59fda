/*
 * Builds a hoe from an anonymous Tier whose methods each return a fixed value. Its ingredient is
 * made from the registered Magtium jam item, and 0 and -2.5f are passed to the HoeItem
 * constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MagtiumHoeItem extends HoeItem {
	public MagtiumHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1726;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 11;
			}

			// get() is called on MAGTIUM_JAM each time this runs, so the jam item must already be
			// registered when the ingredient is first asked for.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MAGTIUM_JAM.get()));
			}
		}, 0, -2.5f, new Item.Properties());
	}
}
