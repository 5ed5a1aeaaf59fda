/*
 * Defines a sword from an anonymous Tier whose methods each return a fixed constant. That Tier
 * goes to SwordItem with 3, -3.1f and default properties.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CaptiansSwordItem extends SwordItem {
	public CaptiansSwordItem() {
		super(new Tier() {
			public int m_6609_() {
				return 275;
			}

			public float m_6624_() {
				return 4.5f;
			}

			public float m_6631_() {
				return 3f;
			}

			public int m_6604_() {
				return 1;
			}

			public int m_6601_() {
				return 3;
			}

			public Ingredient m_6282_() {
				// The repair ingredient comes from the no-argument Ingredient.m_151265_, while the
				// other tiers shown build theirs from an ItemStack.
				return Ingredient.m_151265_();
			}
		}, 3, -3.1f, new Item.Properties());
	}

}
