/*
 * Declares a hoe whose material is an anonymous Tier built inside the constructor call, passed to
 * HoeItem with 0, -2.2f and default properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystHoeItem extends HoeItem {
	public AmethystHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 151;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				// Returns 0f here, where the axe, sword, pickaxe and shovel tiers return 6f, 1.2f,
				// -1f and -1f; their other five values match this tier.
				return 0f;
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
		}, 0, -2.2f, new Item.Properties());
	}
}
