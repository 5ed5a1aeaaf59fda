/*
 * Builds a sword item on an anonymous Tier of fixed numbers with an Ingredient of one SAPPHIRE
 * stack. It shares 298, 5.5f and 13 with the other sapphire tools.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SapphireSwordItem extends SwordItem {
	public SapphireSwordItem() {
		// Unlike the other sapphire tools, m_6604_ returns 0. SwordItem takes 3 and -2.4f after
		// the tier.
		super(new Tier() {
			public int m_6609_() {
				return 298;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 2.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SAPPHIRE.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
