/*
 * Defines a hoe from an anonymous constant Tier plus the HoeItem arguments 0 and -2.8f, repaired
 * with Items.f_151052_.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CopperHoeItem extends HoeItem {
	public CopperHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 131;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				// Only this value, 0.2f, differs from the tier of the copper axe, pickaxe, shovel
				// and sword; the other returns and the repair item match.
				return 0.2f;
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
		}, 0, -2.8f, new Item.Properties());
	}
}
