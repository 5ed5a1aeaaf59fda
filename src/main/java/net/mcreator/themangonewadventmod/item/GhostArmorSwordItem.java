/*
 * Sword item built on an anonymous Tier. The Tier's six methods return fixed constants and an
 * Ingredient made from the ghost armor piece.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GhostArmorSwordItem extends SwordItem {
	public GhostArmorSwordItem() {
		// The 3 and -2.6f after the Tier are SwordItem's damage and attack-speed arguments. Adding
		// -2.6 to a player's base attack speed of 4 gives 1.4 swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 254;
			}

			public float m_6624_() {
				return 8f;
			}

			public float m_6631_() {
				return 3.2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 12;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.GHOST_ARMOR_PIECE.get()));
			}
		}, 3, -2.6f, new Item.Properties());
	}
}
