/*
 * Defines a steel hoe whose material is an anonymous Tier with fixed returns and a steel-ingot
 * repair Ingredient. HoeItem receives 0 and -3.5f as its attack damage and attack speed arguments.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelHoeItem extends HoeItem {
	public SteelHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 990;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 3.5f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				// The ingot is looked up through get() only when m_6282_ is called.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get()));
			}
		}, 0, -3.5f, new Item.Properties());
	}
}
