package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Mining hammer: a slow pickaxe-type tool (golden_mining_hammer); its tier is inline and has no
 * repair ingredient.
 */
public class GoldenMiningHammerItem extends PickaxeItem {
	/**
	 * 3 is added to the tier's damage bonus; 4.0 base speed minus 3.2 gives 0.8 swings per second,
	 * slower than the dulquarium pickaxe's 1.2.
	 */
	public GoldenMiningHammerItem() {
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
		}, 3, -3.2f, new Item.Properties());
	}
}
