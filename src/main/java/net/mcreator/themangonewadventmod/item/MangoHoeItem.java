/*
 * Builds a hoe on an anonymous Tier created inside the constructor. The tier returns fixed values
 * 60, 4, 3, 0 and 5, plus a repair Ingredient made from ORDINARYMANGO_FRUIT. The hoe itself passes
 * 0 and -3 to HoeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoHoeItem extends HoeItem {
	public MangoHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 60;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 5;
			}

			public Ingredient m_6282_() {
				// The Ingredient is rebuilt each time the tier is asked for its repair material.
				return Ingredient.m_43927_(new ItemStack[]{new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get())});
			}
		}, 0, -3f, new Item.Properties());
	}
}
