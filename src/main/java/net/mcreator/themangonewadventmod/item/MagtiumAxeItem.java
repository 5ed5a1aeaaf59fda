/*
 * Axe whose tier is an anonymous Tier returning fixed numbers, with 1f and -3.2f passed to
 * AxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MagtiumAxeItem extends AxeItem {
	public MagtiumAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1726;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 7.7f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 11;
			}

			// The .get() on MAGTIUM_JAM sits inside this method, so the registry is read only when
			// m_6282_ runs, not when the axe is constructed.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MAGTIUM_JAM.get()));
			}
		}, 1f, -3.2f, new Item.Properties());
	}
}
