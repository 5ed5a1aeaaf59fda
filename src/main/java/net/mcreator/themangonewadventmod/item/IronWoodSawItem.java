package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Wood saw: an axe-type tool (iron_wood_saw); its tier is inline and has no repair ingredient.
 */
public class IronWoodSawItem extends AxeItem {
	public IronWoodSawItem() {
		// The trailing 4.0f and -2.8f are the damage and speed modifiers. Speed on the base of 4
		// gives 1.2 swings per second.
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
		}, 4.0f, -2.8f, new Item.Properties());
	}
}
