/*
 * Defines a rare edible item, built with a FoodProperties.Builder chain, that runs
 * AquaHeartPlayerFinishesUsingItemProcedure once Item's own finishing step has run.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.AquaHeartPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class AquaHeartItem extends Item {
	public AquaHeartItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.RARE).m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f).m_38765_().m_38757_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// Item's normal finishing runs first and its returned stack is what the caller gets back,
		// so the procedure cannot replace the resulting stack.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		// Only the entity is passed, so the procedure cannot see the stack or world from here.
		AquaHeartPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
