/*
 * Defines a hoe whose Tier gives 415 uses, mining speed 7.5, harvest level 3, enchantability 12
 * and repair with Items.f_42616_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldHoeItem extends HoeItem {
	public EmeraldHoeItem() {
		// The tier bonus and the base are both 0, so the hoe adds no damage; speed 4 minus 3 gives
		// 1.0.
		super(new Tier() {
			public int m_6609_() {
				return 415;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return 0;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42616_));
			}
		}, 0, -3f, new Item.Properties());
	}
}
