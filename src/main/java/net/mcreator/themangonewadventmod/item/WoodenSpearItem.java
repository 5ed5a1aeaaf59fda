/*
 * Configures a BaseSpearItem with an anonymous Tier of fixed numbers and a compound repair
 * Ingredient, and overrides two of its hooks with constants: 100 from getEngagedTicks and 0.7 from
 * getChargeDamageMultiplier.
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

public class WoodenSpearItem extends BaseSpearItem {

    public WoodenSpearItem() {
        super(new Tier() {
            public int m_6609_() {
                return 59;
            }

            public float m_6624_() {
                return 4f;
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
                // CompoundIngredient.of combines three ingredients, so a stack that matches any
                // one of them counts: an item in the minecraft:planks tag, or either of the two
                // Blocks constants wrapped as a single ItemStack.
                return CompoundIngredient.of(Ingredient.m_204132_(ItemTags.create(new ResourceLocation("minecraft:planks"))), Ingredient.m_43927_(new ItemStack(Blocks.f_50656_)),
                        Ingredient.m_43927_(new ItemStack(Blocks.f_220865_)));
            }
        }, 0, -2.55f, new Item.Properties());
    }

    @Override
    public int getEngagedTicks() {
        return 100;
    }

    @Override
    public float getChargeDamageMultiplier() {
        // Because 0.7 is below 1, any value multiplied by it shrinks; 10 becomes 7.
        return 0.7f;
    }

}
