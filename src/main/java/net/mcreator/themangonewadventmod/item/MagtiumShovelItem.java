/*
 * Builds a shovel from an anonymous Tier that returns fixed numbers and an ingredient made from
 * the registered Magtium jam item. The shovel-specific values 1f and -2.8f go to the ShovelItem
 * constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MagtiumShovelItem extends ShovelItem {
	public MagtiumShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1726;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 11;
			}

			// The ingredient is rebuilt from MAGTIUM_JAM.get() on each call, so it depends on that
			// item being registered before first use.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MAGTIUM_JAM.get()));
			}
		}, 1f, -2.8f, new Item.Properties());
	}
}
