/*
 * Builds an axe on an anonymous Tier created inside the constructor. The tier returns fixed values
 * 752, 8, 7.3, 3 and 12, with MANGO_INGOT as repair material. The axe itself passes 1 and -3 to
 * AxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoIngotAxeItem extends AxeItem {
	public MangoIngotAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 752;
			}

			public float m_6624_() {
				return 8f;
			}

			public float m_6631_() {
				return 7.3f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				// The Ingredient is rebuilt each time the tier is asked for its repair material.
				return Ingredient.m_43927_(new ItemStack[]{new ItemStack(TheMangoNewAdventModModItems.MANGO_INGOT.get())});
			}
		}, 1, -3f, new Item.Properties());
	}
}
