/*
 * Edible pink salt that stacks to 64. Eating it restores 2 hunger with saturation modifier 0.3,
 * which is 2 × 0.3 × 2 = 1.2 saturation, then runs a custom procedure for the eater.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.PinkSaltPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class PinkSaltItem extends Item {
	public PinkSaltItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON)
				.m_41489_((new FoodProperties.Builder()).m_38760_(2).m_38758_(0.3F).m_38767_()));
	}

	/**
	 * Default eating runs first and shrinks the stack; the procedure then receives the entity, and
	 * the default result is returned.
	 */
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		PinkSaltPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
