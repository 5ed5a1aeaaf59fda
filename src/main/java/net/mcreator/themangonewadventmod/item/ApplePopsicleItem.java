/*
 * Extends PopsicleBaseItem with fixed food values and runs
 * ApplePopsiclePlayerFinishesUsingItemProcedure once the base finishing logic has returned.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.ApplePopsiclePlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Popsicle: the base class adds the cold; the finish procedure runs after it.
 */
public class ApplePopsicleItem extends PopsicleBaseItem {
	public ApplePopsicleItem() {
		super(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The base call comes first, so its changes are already made when the procedure runs; the
		// stack it returns is what this method hands back, and the procedure receives only the
		// entity.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		ApplePopsiclePlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
