/*
 * Defines a shovel on an anonymous Tier made in the constructor, with the same Tier values as
 * MangoPickaxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Shovel (mango_shovel); its tier is inline and has no repair ingredient.
 */
public class MangoShovelItem extends ShovelItem {
	/**
	 * 1.5f and -3.0f are ShovelItem's attack damage and speed modifiers; from the base speed of 4
	 * that leaves 1 swing per second.
	 */
	public MangoShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 200;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 1f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1.5f, -3.0f, new Item.Properties());
	}
}
