/*
 * Platinum sword on an inline tier with 280 durability, speed 6.5, harvest level 2 and
 * enchantability 15, repaired with platinum ingots.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PlatinumSwordItem extends SwordItem {
	public PlatinumSwordItem() {
		// Damage is the constructor's 3 plus the tier's 2.7, i.e. 5.7 over the holder's base. An
		// attack speed of -2.4 on the base 4.0 leaves 1.6 attacks per second.
		super(new Tier() {
			public int m_6609_() {
				return 280;
			}

			public float m_6624_() {
				return 6.5F;
			}

			public float m_6631_() {
				return 2.7F;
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
		}, 3, -2.4F, new Item.Properties());
	}
}
