/*
 * Defines a drinkable food item whose properties are fixed in the constructor by a chained
 * FoodProperties builder, and whose use animation is always DRINK.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

/**
 * Drink: a small food drunk rather than eaten.
 */
public class MelonJuiceItem extends Item {
	public MelonJuiceItem() {
		super(new Item.Properties().m_41487_(16).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.5f).m_38765_().m_38767_()));
	}

	/**
	 * Ignores the stack and returns DRINK for every one, so each stack of this item plays the
	 * drinking animation.
	 */
	@Override
	public UseAnim m_6164_(ItemStack itemstack) {
		return UseAnim.DRINK;
	}
}
