/*
 * Defines an axe on the shared ruby tier (452, 5f, 2, 16, repaired with RUBY), with 7.5f as its
 * third value. It is passed to AxeItem with modifiers 1 and -2.8f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class RubyAxeItem extends AxeItem {
	public RubyAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 452;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				// The ruby tools differ only in this value: axe 7.5f, hoe 3f, pickaxe 2f, shovel
				// -1f.
				return 7.5f;
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 16;
			}

			public Ingredient m_6282_() {
				// The ruby is looked up through get() each time this runs, so it must already be
				// registered.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.RUBY.get()));
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
