package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Hammer: a slow, heavy sword-type weapon (small_hammer); its tier is inline and has no repair
 * ingredient.
 */
public class SmallHammerItem extends SwordItem {
	public SmallHammerItem() {
		// 5 and -3.2f below are SwordItem's damage and speed modifiers; -3.2 on a player's base
		// speed of 4 gives 0.8 swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 250;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 5, -3.2f, new Item.Properties());
	}
}
