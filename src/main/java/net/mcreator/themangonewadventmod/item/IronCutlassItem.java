/*
 * Cutlass built on PickaxeItem, with a new anonymous Tier for each instance. The Tier returns the
 * fixed values 240, 5.5f, 4.3f, 0 and 13, and PickaxeItem also receives 1 and -2.4f.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class IronCutlassItem extends PickaxeItem {
	public IronCutlassItem() {
		super(new Tier() {
			public int m_6609_() {
				return 240;
			}

			public float m_6624_() {
				return 5.5f;
			}

			public float m_6631_() {
				return 4.3f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 13;
			}

			@Override
			public Ingredient m_6282_() {
				// A new Ingredient holding the item in Items.f_42416_ is built on every m_6282_
				// call.
				return Ingredient.m_43927_(new ItemStack(Items.f_42416_));
			}
		}, 1, -2.4f, new Item.Properties());
	}

}
