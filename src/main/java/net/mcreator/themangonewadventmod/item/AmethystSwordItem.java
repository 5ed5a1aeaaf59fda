/*
 * Declares a sword whose material is an anonymous Tier built inside the constructor call, passed
 * to SwordItem with 3, -2.2f and default properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystSwordItem extends SwordItem {
	public AmethystSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 151;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				// At 1.2f this tier differs from the hoe (0f), axe (6f), pickaxe and shovel (-1f)
				// only in this value.
				return 1.2f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 6;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151049_));
			}
		}, 3, -2.2f, new Item.Properties());
	}
}
