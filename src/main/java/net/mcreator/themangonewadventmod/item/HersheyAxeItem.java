/*
 * An axe built on an anonymous Tier of fixed constants, with m_6282_ built from one HERSHEY_GEM
 * stack. The Tier values match the other Hershey tools except for m_6631_, which is 7.7f here.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class HersheyAxeItem extends AxeItem {
	public HersheyAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1642;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 7.7f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 4;
			}

			public Ingredient m_6282_() {
				// HERSHEY_GEM.get() is called on each m_6282_ call rather than cached in the Tier.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.HERSHEY_GEM.get()));
			}
		}, 1f, -2.2f, new Item.Properties());
	}
}
