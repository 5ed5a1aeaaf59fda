/*
 * Builds a sword from an anonymous Tier that returns fixed numbers and an ingredient made from the
 * registered Magtium jam item. The sword-specific values 3 and -2.2f go to the SwordItem
 * constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MagtiumSwordItem extends SwordItem {
	public MagtiumSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1726;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 3.9f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 3;
			}

			// Each call makes a new ingredient from MAGTIUM_JAM.get(), so the jam item has to be
			// registered before this is reached.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MAGTIUM_JAM.get()));
			}
		}, 3, -2.2f, new Item.Properties());
	}
}
