/*
 * Defines a spear on BaseSpearItem with an anonymous constant Tier and the arguments 3 and -2.8f.
 * It overrides the two per-item hooks the base class asks for.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public class CastleSpearItem extends BaseSpearItem {
	public CastleSpearItem() {
		super(new Tier() {
			public int m_6609_() {
				return 265;
			}

			public float m_6624_() {
				return 6f;
			}

			public float m_6631_() {
				return 0f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// The repair ingredient is the registered castle armor fragment, looked up through
				// .get() on each call, so that registry entry must exist by then.
				return Ingredient.m_43927_(new ItemStack(TheMangoNewAdventModModItems.CASTLE_ARMOR_FRAGMENT.get()));
			}
		}, 3, -2.8f, new Item.Properties());
	}

	/**
	 * Returns 50 ticks, ten fewer than the copper spear's 60.
	 */
	@Override
	public int getEngagedTicks() {
		return 50;
	}

	/**
	 * Returns 0.95f here, against 0.88f on the copper spear.
	 */
	@Override
	public float getChargeDamageMultiplier() {
		return 0.95f;
	}

}
