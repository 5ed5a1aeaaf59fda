/*
 * Platinum hoe using the same tier values as the other platinum tools except its own damage bonus:
 * 280 durability, speed 6.5, harvest level 2, enchantability 15, platinum ingot repair.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class PlatinumHoeItem extends HoeItem {
	public PlatinumHoeItem() {
		// Damage is the constructor's 0 plus the tier's 0.2, i.e. 0.2 over base. An attack speed
		// of -2.8 on the base 4.0 leaves 1.2 attacks per second.
		super(new Tier() {
			public int m_6609_() {
				return 280;
			}

			public float m_6624_() {
				return 6.5F;
			}

			public float m_6631_() {
				return 0.2F;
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
		}, 0, -2.8F, new Item.Properties());
	}
}
