/*
 * Defines a SwordItem from an anonymous Tier of constants (100, 4.5f, -3f, 0 and 2). The SwordItem
 * constructor also receives 3 and -1f as its damage and speed modifiers.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CahtapultDaggerItem extends SwordItem {
	public CahtapultDaggerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return -3f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// CASTLE_ARMOR_FRAGMENT.get() is resolved inside m_6282_, not in the constructor,
				// so the registry lookup happens only when this Ingredient is requested.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.CASTLE_ARMOR_FRAGMENT.get()));
			}
		}, 3, -1f, new Item.Properties());
	}
}
