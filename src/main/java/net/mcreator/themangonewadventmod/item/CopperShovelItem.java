/*
 * Defines a shovel from an anonymous constant Tier plus the ShovelItem arguments 1f and -2.8f,
 * repaired with Items.f_151052_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperShovelItem extends ShovelItem {

	public CopperShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 131;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				// Matches the copper pickaxe's tier exactly. The other copper tools keep the same
				// remaining values and differ only in this float.
				return -0.8f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 8;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151052_));
			}
		}, 1f, -2.8f, new Item.Properties());
	}

}
