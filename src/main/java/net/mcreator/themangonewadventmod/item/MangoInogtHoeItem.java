/*
 * Builds a hoe on an anonymous Tier created inside the constructor. The tier returns fixed values
 * 752, 7.5, 3.2, 3 and 12, with MANGO_INGOT as repair material. The hoe itself passes 0 and -3 to
 * HoeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoInogtHoeItem extends HoeItem {
	public MangoInogtHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 752;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return 3.2f;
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
		}, 0, -3f, new Item.Properties());
	}
}
