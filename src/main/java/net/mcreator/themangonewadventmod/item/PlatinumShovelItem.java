/*
 * Platinum shovel on an inline tier with 280 durability, mining speed 6.5, harvest level 2 and
 * enchantability 15, repaired with platinum ingots.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PlatinumShovelItem extends ShovelItem {
	public PlatinumShovelItem() {
		// Damage is the constructor's 1.0 plus the tier's -0.8, i.e. 0.2 over base. An attack
		// speed of -2.8 on the base 4.0 leaves 1.2 attacks per second.
		super(new Tier() {
			public int m_6609_() {
				return 280;
			}

			public float m_6624_() {
				return 6.5F;
			}

			public float m_6631_() {
				return -0.8F;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				return Ingredient
						.m_43927_(new ItemStack[]{new ItemStack((ItemLike) TheMangoNewAdventModModItems.PLATINUM_INGOT.get())});
			}
		}, 1.0F, -2.8F, new Item.Properties());
	}
}
