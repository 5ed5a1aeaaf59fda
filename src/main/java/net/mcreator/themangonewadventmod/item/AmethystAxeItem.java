/*
 * Declares an axe whose material is an anonymous Tier built inside the constructor call. AxeItem
 * receives that tier with 1f, -2.2f and default properties and reads the tier's numbers through
 * the overridden methods, so editing a return value here changes only this axe.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AmethystAxeItem extends AxeItem {
	public AmethystAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 151;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 6f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 6;
			}

			// Repair material is one fixed item, Items.f_151049_, the same one used by the other
			// amethyst tiers and the fishing rod.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_151049_));
			}
		}, 1f, -2.2f, new Item.Properties());
	}
}
