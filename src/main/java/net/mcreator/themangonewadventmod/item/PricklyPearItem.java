/*
 * Food item that hands the world and the eating entity to one procedure from m_5922_ and to
 * another from m_5551_, on top of the food properties set in its constructor.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.PricklyPearOnPlayerStoppedUsingProcedure;
import net.mcreator.themangonewadventmod.procedures.PricklyPearPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class PricklyPearItem extends Item {
	public PricklyPearItem() {
		// The food comes from FoodProperties.Builder with m_38760_(1), m_38758_(0.2f) and
		// m_38767_().
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_((new FoodProperties.Builder()).m_38760_(1).m_38758_(0.2f).m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// Super runs before the procedure, so the procedure sees the state after the base
		// handling, and super's stack is returned as is.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		PricklyPearPlayerFinishesUsingItemProcedure.execute(world, entity);
		return retval;
	}

	@Override
	public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
		// Does not call super, so the procedure is the whole handling, and the time argument is
		// not used.
		PricklyPearOnPlayerStoppedUsingProcedure.execute(world, entity);
	}
}
