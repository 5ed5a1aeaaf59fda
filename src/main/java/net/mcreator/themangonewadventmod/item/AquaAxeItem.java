/*
 * Axe item whose tier is an inline Tier with fixed values and AQUA_SHARD as its ingredient; the
 * constructor passes 1 and -2.6 as the axe's own damage and speed arguments.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AquaAxeItem extends AxeItem {
	public AquaAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 100;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 2.2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 15;
			}

			public Ingredient m_6282_() {
				// A new Ingredient is built on each call, which calls get() on the AQUA_SHARD
				// registry object at that moment.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get()));
			}
		}, 1, -2.6f, new Item.Properties());
	}
}
