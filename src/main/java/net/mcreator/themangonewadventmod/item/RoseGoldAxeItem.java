/*
 * Axe built on an anonymous Tier of fixed values whose ingredient is ROSE_GOLD_INGOT, passed to
 * AxeItem with 1f and -3.2f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class RoseGoldAxeItem extends AxeItem {
	public RoseGoldAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 145;
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return 7f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				// The ingot is fetched through .get() each time this runs, not when the Tier is
				// created, and wrapped in a single ItemStack.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_INGOT.get()));
			}
		}, 1f, -3.2f, new Item.Properties());
	}
}
