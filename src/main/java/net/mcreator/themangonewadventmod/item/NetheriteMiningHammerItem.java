package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Mining hammer: a slow pickaxe-type tool (netherite_mining_hammer); its tier is inline and has no
 * repair ingredient.
 */
public class NetheriteMiningHammerItem extends PickaxeItem {
	public NetheriteMiningHammerItem() {
		// Same tier numbers as NetheritekitchenknifeItem. 3 adds to the tier's damage, and base
		// attack speed 4 plus -3.2f gives 0.8 swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 2031;
			}

			public float m_6624_() {
				return 9f;
			}

			public float m_6631_() {
				return 4f;
			}

			public int m_6604_() {
				return 4;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_151265_();
			}
		}, 3, -3.2f, new Item.Properties());
	}
}
