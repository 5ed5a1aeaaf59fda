/*
 * Pickaxe built on PickaxeItem with an anonymous Tier returning 315, 6.5f, 0.6f, 2 and 14. It also
 * passes 1 and -2.8f to PickaxeItem, and repair uses the KORAS item.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class KorasPickaxeItem extends PickaxeItem {
	public KorasPickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 315;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return 0.6f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 14;
			}

			@Override
			public Ingredient m_6282_() {
				// The KORAS registry lookup happens inside m_6282_ on every call, not when the
				// constructor runs.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.KORAS.get()));
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
