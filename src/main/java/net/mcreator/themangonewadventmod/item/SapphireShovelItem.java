/*
 * Builds a shovel item on an anonymous Tier of fixed numbers with an Ingredient of one SAPPHIRE
 * stack. Here m_6631_ is the only negative tier value.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SapphireShovelItem extends ShovelItem {
	public SapphireShovelItem() {
		// ShovelItem gets 1 and -2.9f after the tier. SAPPHIRE.get() is resolved only when the
		// Ingredient method is called, not during construction.
		super(new Tier() {
			public int m_6609_() {
				return 298;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return -1f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SAPPHIRE.get()));
			}
		}, 1, -2.9f, new Item.Properties());
	}
}
