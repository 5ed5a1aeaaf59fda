/*
 * Defines a common food item with food values 1 and 0.6f. After eating, the entity is passed to a
 * shared rotten-mango procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.RottenMangoFruitPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class RottenMangoFruitItem extends Item {
	public RottenMangoFruitItem() {
		// It has smaller first value but a larger second value than RottenMangoFleshItem, and the
		// same extra builder flag.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(
				new FoodProperties.Builder().m_38760_(1).m_38758_(0.6f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// super decides the returned stack. The procedure runs only after it, so it cannot change
		// that return value.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		RottenMangoFruitPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
