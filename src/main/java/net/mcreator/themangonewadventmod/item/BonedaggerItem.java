/*
 * Defines a SwordItem from an anonymous Tier of constants (50, 4f, -0.5f, 0 and 15), whose m_6282_
 * builds an Ingredient from Items.f_42500_. The SwordItem constructor also receives 3 and -2f as
 * its damage and speed modifiers.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class BonedaggerItem extends SwordItem {
	public BonedaggerItem() {
		// Every Tier method returns a fixed value, and m_6282_ creates a new Ingredient on each
		// call.
		super(new Tier() {
			public int m_6609_() {
				return 50;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return -0.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42500_));
			}
		}, 3, -2f, new Item.Properties());
	}
}
