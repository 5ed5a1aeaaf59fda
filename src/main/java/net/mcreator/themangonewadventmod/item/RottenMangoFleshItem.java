/*
 * Defines a common food item (3 and 0.4f, plus the extra flag). When it is eaten, the entity is
 * passed to the same procedure that RottenMangoFruitItem uses.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.RottenMangoFruitPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class RottenMangoFleshItem extends Item {
	public RottenMangoFleshItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(
				new FoodProperties.Builder().m_38760_(3).m_38758_(0.4f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// Base handling runs before the procedure, and the stack super produced is returned
		// unchanged.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		// This reuses the procedure named for the fruit, so eating flesh or fruit has the same
		// effect once the base logic has run.
		RottenMangoFruitPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
