package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Hammer: a slow, heavy sword-type weapon (aqua_hammer); its tier is inline and has no repair
 * ingredient.
 */
public class AquaHammerItem extends SwordItem {
	/**
	 * Shares every tier number with the aqua kitchen knife; only the trailing 5 and -3.2f passed
	 * to SwordItem set it apart.
	 */
	public AquaHammerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 900;
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return 2.5f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 5, -3.2f, new Item.Properties());
	}
}
