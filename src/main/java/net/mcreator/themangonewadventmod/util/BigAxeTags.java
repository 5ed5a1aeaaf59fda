/*
 * Holds the tag key plus a membership test that tolerates null stacks.
 */
package net.mcreator.themangonewadventmod.util;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The big-axe item tag, the same one the mob-item classes check.
 */
public final class BigAxeTags {
    public static final TagKey<Item> BIG_AXE = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_axe"));

    private BigAxeTags() {
    }

    public static boolean isBigAxe(ItemStack stack) {
        // A null or empty stack returns false before the tag is checked.
        return stack != null && !stack.m_41619_() && stack.m_204117_(BIG_AXE);
    }
}
