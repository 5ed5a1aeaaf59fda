/*
 * Defines a shovel whose Tier gives 415 uses, mining speed 7.5, harvest level 3, enchantability 12
 * and repair with Items.f_42616_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class EmeraldShovelItem extends ShovelItem {
	public EmeraldShovelItem() {
		// The base of 1 plus the 7.5 bonus adds 8.5 damage to the player's own; speed 4 minus 3
		// gives 1.0.
		super(new Tier() {
			public int m_6609_() {
				return 415;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return 7.5f;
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
		}, 1, -3f, new Item.Properties());
	}
}
