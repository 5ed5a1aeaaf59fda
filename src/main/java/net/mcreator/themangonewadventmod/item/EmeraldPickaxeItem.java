/*
 * Defines a pickaxe whose Tier gives 415 uses, mining speed 7.5, harvest level 3, enchantability
 * 12 and repair with Items.f_42616_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldPickaxeItem extends PickaxeItem {
	public EmeraldPickaxeItem() {
		// The -1 tier bonus cancels the base of 1, so the pickaxe adds no damage; speed 4 minus
		// 2.4 gives 1.6.
		super(new Tier() {
			public int m_6609_() {
				return 415;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return -1;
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
		}, 1, -2.4f, new Item.Properties());
	}
}
