/*
 * Defines an axe from an anonymous constant Tier plus the AxeItem arguments 1f and -2.8f, repaired
 * with Items.f_151052_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperAxeItem extends AxeItem {
	public CopperAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 131;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				// Only this value, 7f, sets the tier apart from those of the copper pickaxe,
				// shovel, hoe and sword, which share its other returns and repair item.
				return 7f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 8;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151052_));
			}
		}, 1f, -2.8f, new Item.Properties());
	}

}
