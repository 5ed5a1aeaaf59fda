/*
 * Shovel item with the same Tier constants as TinAxeItem and TinPickaxeItem. ShovelItem receives
 * 1f, -2.8f and fresh properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class TinShovelItem extends ShovelItem {
	public TinShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 5f;
			}

			public float m_6631_() {
				return 3.2f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// TIN_INGOT.get() is resolved on each call to this method rather than when the
				// shovel is built.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.TIN_INGOT.get()));
			}
		}, 1f, -2.8f, new Item.Properties());
	}
}
