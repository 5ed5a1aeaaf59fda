/*
 * Defines a shovel on the shared flint tier values, with Items.f_42484_ as its ingredient and no
 * added behaviour.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FlintShovelItem extends ShovelItem {
	public FlintShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 97;
			}

			public float m_6624_() {
				return 3.5f;
			}

			// This is the only negative value among the flint tiers, and nothing in this class
			// bounds it.
			public float m_6631_() {
				return -1f;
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
