/*
 * Sword item built on an anonymous Tier in which every method returns a constant. The Tier is
 * passed to SwordItem along with 3, -2.4f and a fresh Item.Properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class StrangeKnightSwordItem extends SwordItem {
	public StrangeKnightSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 158;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 1.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// The only Tier value that depends on another registered item, and the only one
				// not shared with TinSwordItem's Tier. CASTLE_ARMOR_FRAGMENT.get() runs each time
				// this method is called, not when the sword is built.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.CASTLE_ARMOR_FRAGMENT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
