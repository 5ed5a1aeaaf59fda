/*
 * Defines a stone spear by giving BaseSpearItem an anonymous Tier, the values 3 and -2.67f, and
 * two fixed overrides: getEngagedTicks returns 70 and getChargeDamageMultiplier returns 0.82f.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.crafting.CompoundIngredient;

public class StoneSpearItem extends BaseSpearItem {
	public StoneSpearItem() {
		super(new Tier() {
			public int m_6609_() {
				return 131;
			}

			public float m_6624_() {
				return 4f;
			}

			public float m_6631_() {
				return -2f;
			}

			public int m_6604_() {
				return 0;
			}

			public int m_6601_() {
				return 2;
			}

			public Ingredient m_6282_() {
				// CompoundIngredient.of joins two Ingredients, so a stack passes if it matches
				// either the Blocks.f_50652_ item or the forge:stone tag.
				return CompoundIngredient.of(Ingredient.m_43927_(new ItemStack(Blocks.f_50652_)), Ingredient.m_204132_(ItemTags.create(new ResourceLocation("forge:stone"))));
			}
		}, 3, -2.67f, new Item.Properties());
	}

	public int getEngagedTicks() {
		return 70;
	}

	public float getChargeDamageMultiplier() {
		return 0.82f;
	}
}
