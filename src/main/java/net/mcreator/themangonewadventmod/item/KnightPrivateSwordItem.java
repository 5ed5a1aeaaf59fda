/*
 * Sword built on SwordItem with a new anonymous Tier returning 100, 4f, 0.5f, 0 and 13. The values
 * 3 and -2.4f are also passed to SwordItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class KnightPrivateSwordItem extends SwordItem {
	public KnightPrivateSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 0.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 13;
			}

			@Override
			public Ingredient m_6282_() {
				// CASTLE_ARMOR_FRAGMENT.get() runs inside m_6282_ and not at construction, so the
				// registry entry is read only when the ingredient is requested.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.CASTLE_ARMOR_FRAGMENT.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
