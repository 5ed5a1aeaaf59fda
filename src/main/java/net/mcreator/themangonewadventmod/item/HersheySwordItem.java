/*
 * A sword on the Hershey Tier pattern. It alone sets m_6604_ to 0 and m_6631_ to 3.5f, and it
 * shares 7.5f and 3 with the pickaxe. HERSHEY_GEM is the Ingredient.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class HersheySwordItem extends SwordItem {
	public HersheySwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1642;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return 3.5f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.HERSHEY_GEM.get()));
			}
		}, 3, -2.2f, new Item.Properties());
	}
}
