/*
 * Defines a sword on a ruby-repaired tier that keeps 452 and 16 but uses 4f, 2.7f and 0 for the
 * others. It is passed to SwordItem with modifiers 3 and -2.4f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class RubySwordItem extends SwordItem {
	public RubySwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 452;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 2.7f;
			}

			@Override
			public int m_6604_() {
				// This returns 0, while the other ruby tiers return 2.
				return 0;
			}

			public int m_6601_() {
				return 16;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.RUBY.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
