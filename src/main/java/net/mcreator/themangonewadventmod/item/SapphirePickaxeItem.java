/*
 * Builds a pickaxe item on an anonymous Tier of fixed numbers that matches the sapphire hoe's tier
 * except for 0.4f from m_6631_. Its Ingredient is one SAPPHIRE stack.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SapphirePickaxeItem extends PickaxeItem {
	public SapphirePickaxeItem() {
		// After the tier, PickaxeItem receives 1 and -2.9f as its own attack modifiers, the same
		// speed value as the sapphire hoe.
		super(new Tier() {
			public int m_6609_() {
				return 298;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 0.4f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack((ItemLike) TheMangoNewAdventModModItems.SAPPHIRE.get()));
			}
		}, 1, -2.9f, new Item.Properties());
	}
}
