/*
 * Hoe item using the same Tier constants as TinAxeItem, except m_6631_, which is 4.2f here instead
 * of 3.2f. HoeItem receives 0 and -2.8f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class TinHoeItem extends HoeItem {
	public TinHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 4.2f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// TIN_INGOT.get() is looked up on each call to this method, not when the hoe is
				// constructed.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.TIN_INGOT.get()));
			}
		}, 0, -2.8f, new Item.Properties());
	}
}
