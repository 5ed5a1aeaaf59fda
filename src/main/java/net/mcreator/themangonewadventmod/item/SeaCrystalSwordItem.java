/*
 * Builds a sword item on an anonymous Tier of fixed numbers (315, 9f, 0f, 0, 7). Its Ingredient
 * comes from Ingredient's no-argument factory, so this tier refers to no mod item.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SeaCrystalSwordItem extends SwordItem {
	public SeaCrystalSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 315;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 7;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
