/*
 * Defines a sword on the shared flint tier values, with 0f as the third float and Items.f_42484_
 * as the only ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FlintSwordItem extends SwordItem {
	public FlintSwordItem() {
		// The sword passes 3 and -3f after the tier, while the other flint tools pass 1 or 0.
		super(new Tier() {
			public int m_6609_() {
				return 97;
			}

			public float m_6624_() {
				return 3.5f;
			}

			public float m_6631_() {
				return 0f;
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
		}, 3, -3f, new Item.Properties());
	}
}
