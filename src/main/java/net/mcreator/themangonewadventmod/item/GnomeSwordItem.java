/*
 * Sword built on an anonymous Tier whose Ingredient is gnome metal. It overrides an int color hook
 * to cycle six colors, just as the pickaxe does.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GnomeSwordItem extends SwordItem {
	public GnomeSwordItem() {
		// The 3 and -2.2f are SwordItem's damage and attack-speed arguments. -2.2 on the base
		// speed of 4 gives 1.8 swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 215;
			}

			public float m_6624_() {
				return 7f;
			}

			public float m_6631_() {
				return 3.6f;
			}

			public int m_6604_() {
				return 2;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.GNOME_METAL.get()));
			}
		}, 3, -2.2f, new Item.Properties());
	}

	@Override
	public int m_142159_(ItemStack itemstack) {
		final int[] colorMap = new int[] { 0xFFFF55, 0x55FF55, 0x00AA00, 0x00AAAA, 0x5555FF, 0x00AA };

		// The color changes every 150 ms of wall-clock time, ignoring the stack. For example,
		// 9,000 ms / 150 = 60, and 60 % 6 = 0, which selects 0xFFFF55. 9,150 ms steps to index 1.
		long timeVal = System.currentTimeMillis() / 150;
		int i = (int) (timeVal % colorMap.length);
		return colorMap[i];
	}
}
