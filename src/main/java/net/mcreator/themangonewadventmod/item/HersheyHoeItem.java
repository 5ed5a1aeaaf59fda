/*
 * A hoe on the shared Hershey Tier pattern: 1642 and 8.5f, with m_6631_ set to 0f, m_6604_ to 3
 * and m_6601_ to 4. It is repaired from HERSHEY_GEM.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class HersheyHoeItem extends HoeItem {
	public HersheyHoeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1642;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 4;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.HERSHEY_GEM.get()));
			}
		}, 0, -2.2f, new Item.Properties());
	}
}
