/*
 * A SwordItem backed by an anonymous Tier with fixed values and DULQUARIUM as its repair
 * ingredient, plus 3 and -3.05f passed to the SwordItem constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class DoubleBladeDulquariumAxeItem extends SwordItem {
	public DoubleBladeDulquariumAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 512;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 3.4f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// DULQUARIUM.get() runs each time m_6282_ is called, not when the tier is built,
				// so the registry entry only has to exist by then.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.DULQUARIUM.get()));
			}
		}, 3, -3.05f, new Item.Properties());
	}
}
