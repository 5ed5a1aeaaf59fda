/*
 * Defines a shovel item whose tier is an inline anonymous Tier of constants (100, 2f, 1.5f, 0,
 * 15), passing 1f and -2.5f to ShovelItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AquaShovelItem extends ShovelItem {
	public AquaShovelItem() {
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
				return 1.5f;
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
				// The repair ingredient is rebuilt from the AQUA_SHARD registry entry on each
				// call, so only an AQUA_SHARD stack matches.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.AQUA_SHARD.get()));
			}
		}, 1f, -2.5f, new Item.Properties());
	}
}
