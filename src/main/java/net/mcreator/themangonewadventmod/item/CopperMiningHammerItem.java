package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Mining hammer: a slow pickaxe-type tool (copper_mining_hammer); its tier is inline and has no
 * repair ingredient.
 */
public class CopperMiningHammerItem extends PickaxeItem {
	public CopperMiningHammerItem() {
		// 3 is added to the tier's damage bonus; -3.2 on the base attack speed of 4 leaves 0.8
		// swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 190;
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
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -3.2f, new Item.Properties());
	}
}
