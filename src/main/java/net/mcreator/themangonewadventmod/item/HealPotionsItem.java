/*
 * Makes a drinkable item: its food properties make it usable, the DRINK animation shows while it
 * is used, and finishing restores health.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drink: heals 8 health when finished.
 */
public class HealPotionsItem extends Item {
	public HealPotionsItem() {
		super(new Item.Properties().m_41487_(16).m_41489_(new FoodProperties.Builder().m_38760_(0).m_38758_(0.0f).m_38765_().m_38767_()));
	}

	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		// The 8 points equal four hearts and are applied only when m_5776_ returns false; the
		// stack from super is returned either way.
		if (!world.m_5776_())
			entity.m_5634_(8);
		return retval;
	}
}
