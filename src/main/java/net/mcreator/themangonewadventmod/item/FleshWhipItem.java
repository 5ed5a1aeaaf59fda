/*
 * Defines a sword-type item on an anonymous Tier of fixed values. Unlike the flesh-bone tools, its
 * ingredient lists only FLESH_BALL, and it adds no behaviour beyond SwordItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class FleshWhipItem extends SwordItem {
	public FleshWhipItem() {
		super(new Tier() {
			public int m_6609_() {
				return 120;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// One stack is given, so FLESH_BALL is the only matching item.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.FLESH_BALL.get()));
			}
		}, 3, -2.7f, new Item.Properties());
	}
}
