/*
 * Defines a pickaxe on the shared flint tier values, returning 2f as the third float, with
 * Items.f_42484_ as its ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FlintPickaxeItem extends PickaxeItem {
	public FlintPickaxeItem() {
		// The tier is followed by 1 and -3f, the same numbers the flint axe and shovel pass.
		super(new Tier() {
			public int m_6609_() {
				return 97;
			}

			public float m_6624_() {
				return 3.5f;
			}

			public float m_6631_() {
				return 2f;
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
