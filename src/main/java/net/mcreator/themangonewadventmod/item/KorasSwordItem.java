/*
 * Sword built on SwordItem with an anonymous Tier returning 315, 6.5f, 2.2f, 0 and 14. SwordItem
 * also receives 3 and -2.4f, and repair uses the KORAS item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class KorasSwordItem extends SwordItem {
	public KorasSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 315;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return 2.2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 14;
			}

			@Override
			public Ingredient m_6282_() {
				// The registry entry is read inside m_6282_ on each call, not at construction
				// time.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.KORAS.get()));
			}
		}, 3, -2.4f, new Item.Properties());
	}
}
