/*
 * Defines a weak sword-type weapon whose anonymous Tier holds fixed values and is repaired with a
 * vanilla block. It uses the same attack modifiers, 3 and -2.4f, as the other swords in this
 * package.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;

public class RoseWhipItem extends SwordItem {
	public RoseWhipItem() {
		super(new Tier() {
			public int m_6609_() {
				return 55;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// The repair ingredient is the vanilla Blocks entry wrapped in a single ItemStack,
				// not a mod item.
				return Ingredient.m_43927_(new ItemStack(Blocks.f_50357_));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
