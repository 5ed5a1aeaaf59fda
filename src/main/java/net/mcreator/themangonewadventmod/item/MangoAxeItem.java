/*
 * Builds an axe from an anonymous Tier with small fixed values, such as 60 and 2f, and an
 * ingredient made from the ordinary mango fruit item. The values 1f and -3f go to the AxeItem
 * constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class MangoAxeItem extends AxeItem {
	public MangoAxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 60;
			}

			public float m_6624_() {
				return 2f;
			}

			public float m_6631_() {
				return 2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 5;
			}

			// ORDINARYMANGO_FRUIT is looked up through get() on every call, so the fruit item must
			// be registered before the ingredient is requested.
			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.ORDINARYMANGO_FRUIT.get()));
			}
		}, 1f, -3f, new Item.Properties());
	}
}
