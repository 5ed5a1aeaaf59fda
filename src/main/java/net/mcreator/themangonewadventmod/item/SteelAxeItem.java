/*
 * Defines a steel axe as an AxeItem whose material comes from an anonymous Tier that returns fixed
 * numbers and a steel-ingot repair Ingredient. The constructor passes 1f and -3.4f to AxeItem as
 * its attack damage and attack speed arguments.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SteelAxeItem extends AxeItem {
	public SteelAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 990;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 9.5f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				// STEEL_INGOT.get() runs only when m_6282_ is called, not while the constructor
				// runs.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.STEEL_INGOT.get()));
			}
		}, 1f, -3.4f, new Item.Properties());
	}
}
