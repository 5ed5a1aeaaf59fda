/*
 * Defines a steel shovel from an anonymous Tier with fixed returns and a steel-ingot repair
 * Ingredient. ShovelItem receives 1f and -3.2f as its attack damage and attack speed arguments.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelShovelItem extends ShovelItem {
	public SteelShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 990;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 4.5f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				// STEEL_INGOT.get() is resolved each time m_6282_ runs, not when the Tier is
				// created.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get()));
			}
		}, 1f, -3.2f, new Item.Properties());
	}
}
