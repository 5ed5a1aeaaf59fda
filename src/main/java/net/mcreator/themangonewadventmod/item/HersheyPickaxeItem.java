/*
 * A pickaxe on the shared Hershey Tier pattern. It differs from the axe with 7.5f for m_6624_, -1f
 * for m_6631_ and 3 for m_6601_. m_6604_ stays at 3 and the Ingredient is HERSHEY_GEM.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class HersheyPickaxeItem extends PickaxeItem {
	public HersheyPickaxeItem() {
		super(new Tier() {
			public int m_6609_() {
				return 1642;
			}

			public float m_6624_() {
				return 7.5f;
			}

			public float m_6631_() {
				return -1f;
			}

			public int m_6604_() {
				return 3;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.HERSHEY_GEM.get()));
			}
		}, 1, -2.2f, new Item.Properties());
	}
}
