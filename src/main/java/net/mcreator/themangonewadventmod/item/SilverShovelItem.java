/*
 * Builds a shovel item on an anonymous Tier of fixed numbers with an Ingredient of one
 * SILVER_INGOT stack.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SilverShovelItem extends ShovelItem {
	public SilverShovelItem() {
		// m_6631_ is negative, -1f, as on the sapphire shovel. ShovelItem takes 1 and -2.8f after
		// the tier.
		super(new Tier() {
			public int m_6609_() {
				return 200;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return -1f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 8;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SILVER_INGOT.get()));
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
