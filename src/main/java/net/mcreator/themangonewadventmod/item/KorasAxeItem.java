/*
 * Axe built on PickaxeItem with an anonymous Tier returning 315, 6.5f, 7f, 2 and 14. The values 1
 * and -2.8f also go to PickaxeItem, and repair uses the KORAS item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class KorasAxeItem extends PickaxeItem {
	public KorasAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 315;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return 7f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			@Override
			public Ingredient m_6282_() {
				// KORAS.get() is evaluated on each m_6282_ call rather than when the Tier is
				// created.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.KORAS.get()));
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
