/*
 * Defines a PickaxeItem from an anonymous Tier of constants (89, 4f, -1f, 0 and 2), whose m_6282_
 * builds an Ingredient from Items.f_42500_. The PickaxeItem constructor also receives 1 and -3f as
 * its damage and speed modifiers.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class BonePickaxeItem extends PickaxeItem {
	public BonePickaxeItem() {
		// Every Tier method returns a fixed value, and m_6282_ creates a new Ingredient on each
		// call.
		super(new Tier() {
			public int m_6609_() {
				return 89;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return -1f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(Items.f_42500_));
			}
		}, 1, -3f, new Item.Properties());
	}
}
