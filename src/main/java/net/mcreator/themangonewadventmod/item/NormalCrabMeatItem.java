/*
 * Edible crab meat that stacks to 64. Eating it restores 2 hunger with saturation modifier 0.1,
 * which is 2 × 0.1 × 2 = 0.4 saturation, then runs a custom procedure for whoever ate it.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.NormalCrabMeatPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class NormalCrabMeatItem extends Item {
	public NormalCrabMeatItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON)
				.m_41489_((new FoodProperties.Builder()).m_38760_(2).m_38758_(0.1F).m_38767_()));
	}

	/**
	 * The normal eating logic runs first and shrinks the stack. The procedure then receives the
	 * eater, and the stack from the default logic is returned unchanged.
	 */
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		NormalCrabMeatPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
