/*
 * Defines a sword item whose tier is an anonymous Tier built in the constructor. All of its tier
 * values are fixed constants, so every bone sword shares them.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Sword-type melee weapon (bone_sword); its tier is inline and has no repair ingredient.
 */
public class BoneSwordItem extends SwordItem {
	public BoneSwordItem() {
		// The 3 and -2.4f passed after the tier are the attack damage and attack speed modifiers
		// that SwordItem's constructor takes.
		super(new Tier() {
			public int m_6609_() {
				return 120;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return 1f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
