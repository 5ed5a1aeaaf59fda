/*
 * Defines an axe on a sapphire-repaired tier (298, 5.5f, 7.2f, 2, 13). It is passed to AxeItem
 * with modifiers 1 and -2.9f, slightly below the -2.8f used by the ruby axe.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class SapphireAxeItem extends AxeItem {
	public SapphireAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 298;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 7.2f;
			}

			@Override
			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 13;
			}

			public Ingredient m_6282_() {
				// The sapphire is looked up through get() each time, not cached when the axe is
				// built.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.SAPPHIRE.get()));
			}
		}, 1, -2.9f, new Item.Properties());
	}
}
