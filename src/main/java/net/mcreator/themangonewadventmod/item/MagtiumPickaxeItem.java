/*
 * Builds a pickaxe from an anonymous Tier whose methods each return a fixed value. Its ingredient
 * is made from the registered Magtium jam item, and 1 and -2.8f are passed to the PickaxeItem
 * constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MagtiumPickaxeItem extends PickaxeItem {
	public MagtiumPickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1726;
			}

			public float m_6624_() {
				return 8.5f;
			}

			public float m_6631_() {
				return 2.2f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 11;
			}

			// MAGTIUM_JAM is resolved through get() on every call, so this needs the jam item
			// registered before any caller asks for the ingredient.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.MAGTIUM_JAM.get()));
			}
		}, 1, -2.8f, new Item.Properties());
	}
}
