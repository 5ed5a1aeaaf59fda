/*
 * Defines an axe on an anonymous Tier whose ingredient is Items.f_42484_ alone. The same tier
 * values 97, 3.5f, 0 and 4 recur in every flint tool, and only the third float and the constructor
 * numbers vary.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FlintAxeItem extends AxeItem {
	public FlintAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 97;
			}

			public float m_6624_() {
				return 3.5f;
			}

			// This value is 4.5f here, against 0f, 2f, -1f and 0f in the other flint tiers.
			public float m_6631_() {
				return 4.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 4;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42484_));
			}
		}, 1, -3f, new Item.Properties());
	}
}
