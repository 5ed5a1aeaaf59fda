/*
 * Defines a sword whose tier is an anonymous Tier of fixed numbers, repaired with the mod's rose
 * gold ingot, and passes it to SwordItem with attack modifiers 3 and -2.4f.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class RoseGoldSwordItem extends SwordItem {
	public RoseGoldSwordItem() {
		// A new Tier object is made on each constructor call, but all its values are constants, so
		// every instance is the same.
		super(new Tier() {
			public int m_6609_() {
				return 145;
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// The ingot is looked up through get() each time this method runs, not when the
				// sword is built.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ROSE_GOLD_INGOT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
