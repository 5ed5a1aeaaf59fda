/*
 * Shovel built on PickaxeItem with an anonymous Tier returning 315, 6.5f, -0.6f, 0 and 14. It also
 * passes 1 and -3f to PickaxeItem, and repair uses the KORAS item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class KorasShovelItem extends PickaxeItem {
	public KorasShovelItem() {
		super(new Tier() {
			public int m_6609_() {
				return 315;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return -0.6f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 14;
			}

			@Override
			public Ingredient m_6282_() {
				// KORAS.get() is evaluated each time m_6282_ is called, and a new Ingredient is
				// made each time.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.KORAS.get()));
			}
		}, 1, -3f, new Item.Properties());
	}
}
