/*
 * Declares a pickaxe whose material is an anonymous Tier built inside the constructor call, passed
 * to PickaxeItem with the int 1, -2.2f and default properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystPickaxeItem extends PickaxeItem {
	public AmethystPickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 151;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				// Shares -1f with the shovel tier; all the other amethyst tiers return zero or
				// more here.
				return -1f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 6;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151049_));
			}
		}, 1, -2.2f, new Item.Properties());
	}
}
