package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Kitchen knife: a light, fast sword-type weapon (gold_kitchen_knife); its tier is inline and has
 * no repair ingredient.
 */
public class GoldKitchenKnifeItem extends SwordItem {
	/**
	 * Modifier 1 on the tier's damage bonus; 4.0 base speed minus 2.0 gives two swings per second,
	 * matching the emerald knife.
	 */
	public GoldKitchenKnifeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 32;
			}

			public float m_6624_() {
				return 12f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 22;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.0f, new Item.Properties());
	}
}
