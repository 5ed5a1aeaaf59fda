/*
 * Pickaxe built on an anonymous Tier whose Ingredient is gnome metal. It also overrides an int
 * color hook that cycles through six colors over time.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class GnomePickaxeItem extends PickaxeItem {
	public GnomePickaxeItem() {
		// The 1 and -2.8f are PickaxeItem's damage and attack-speed arguments. -2.8 on the base
		// speed of 4 gives 1.2 swings per second.
		super(new Tier() {
			public int m_6609_() {
				return 215;
			}

			public float m_6624_() {
				return 6.5f;
			}

			public float m_6631_() {
				return -0.6f;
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
		}, 1, -2.8f, new Item.Properties());
	}

	@Override
	public int m_142159_(ItemStack itemstack) {
		final int[] colorMap = new int[] { 0xFFFF55, 0x55FF55, 0x00AA00, 0x00AAAA, 0x5555FF, 0x00AA };

		// The index steps every 150 ms of wall-clock time and wraps after six steps, a 900 ms
		// cycle. For example, 1,000,050 ms / 150 = 6667, and 6667 % 6 = 1, which selects 0x55FF55.
		// The itemstack is never read, so every stack shows the same color at once.
		long timeVal = System.currentTimeMillis() / 150;
		int i = (int) (timeVal % colorMap.length);
		return colorMap[i];
	}
}
