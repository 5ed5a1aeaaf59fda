/*
 * Sword item with an inline Tier matching the mango sword's except for returning 2 from m_6601_
 * instead of 5, with ORDINARYMANGO_FRUIT as ingredient and no hit behavior.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoWhipItem extends SwordItem {
	public MangoWhipItem() {
		// Tier values 60, 2, -0.5, 0 and 2 combine with the 3 and -2 passed after it to SwordItem.
		super(new Tier() {
			public int m_6609_() {
				return 60;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return -0.5f;
			}

			@Override
			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get()));
			}
		}, 3, -2f, new Item.Properties());
	}
}
