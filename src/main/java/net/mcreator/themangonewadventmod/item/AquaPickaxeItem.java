/*
 * Defines a pickaxe item whose tier is an inline anonymous Tier of constants (100, 2f, -0.5f, 0,
 * 15), passing 1 and -2f to PickaxeItem.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class AquaPickaxeItem extends PickaxeItem {
	public AquaPickaxeItem() {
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
				return -0.5f;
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
		}, 1, -2f, new Item.Properties());
	}
}
