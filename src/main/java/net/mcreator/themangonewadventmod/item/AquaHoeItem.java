/*
 * Defines a hoe item whose tier is an inline anonymous Tier of constants (100, 2f, 0f, 0, 15),
 * passing 0 and 0f to HoeItem alongside default Item.Properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AquaHoeItem extends HoeItem {
	public AquaHoeItem() {
		super(new Tier() {
			@Override
			public int m_6609_() {
				return 100;
			}

			@Override
			public float m_6624_() {
				return 2f;
			}

			@Override
			public float m_6631_() {
				return 0f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			@Override
			public int m_6601_() {
				return 15;
			}

			@Override
			public Ingredient m_6282_() {
				// The repair ingredient is rebuilt from the AQUA_SHARD registry entry each time
				// this is called, so the entry only needs to exist when repair is checked.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get()));
			}
		}, 0, 0f, new Item.Properties());
	}
}
