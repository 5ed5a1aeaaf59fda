/*
 * Sword whose tier is an anonymous Tier returning fixed values, passed to SwordItem with 3 and
 * -2.4f.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class PrismarineSwordItem extends SwordItem {
	public PrismarineSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 560;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 2.7f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 7;
			}

			// Returns Ingredient.m_151265_() rather than an ingredient built from an item stack.
			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
