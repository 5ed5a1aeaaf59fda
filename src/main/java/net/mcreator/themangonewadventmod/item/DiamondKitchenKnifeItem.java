package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Kitchen knife: a light, fast sword-type weapon (diamond_kitchen_knife); its tier is inline and
 * has no repair ingredient.
 */
public class DiamondKitchenKnifeItem extends SwordItem {
	public DiamondKitchenKnifeItem() {
		// 1 is added to the tier's damage bonus; -2.0 on the base attack speed of 4 gives 2.0
		// swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 1561;
			}

			public float m_6624_() {
				return 8f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 10;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 1, -2.0f, new Item.Properties());
	}
}
