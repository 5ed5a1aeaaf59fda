package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Dagger: a short, very fast sword-type weapon (flint_dagger); its tier is inline and has no
 * repair ingredient.
 */
public class FlintDaggerItem extends SwordItem {
	/**
	 * 1 is added to the tier's damage bonus; 4.0 base speed minus 1.8 gives 2.2 swings per second.
	 */
	public FlintDaggerItem() {
		super(new Tier() {
			public int m_6609_() {
				return 140;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 1f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 6;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -1.8f, new Item.Properties());
	}
}
