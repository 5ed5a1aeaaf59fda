/*
 * Defines a steel sword from an anonymous Tier with fixed returns and a steel-ingot repair
 * Ingredient. SwordItem receives 3 and -3.4f as its attack damage and attack speed arguments.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelSwordItem extends SwordItem {
	public SteelSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 990;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				// This Tier returns 3.3f here, while the axe, shovel and hoe Tiers return 9.5f,
				// 4.5f and 3.5f.
				return 3.3f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get()));
			}
		}, 3, -3.4f, new Item.Properties());
	}
}
