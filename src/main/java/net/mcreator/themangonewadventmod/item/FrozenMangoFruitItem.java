/*
 * Defines a food item whose properties come from a FoodProperties.Builder given 2 and 0.2f plus
 * two no-argument calls. When the item is finished being used, a procedure runs with the consuming
 * entity.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.FrozenMangoFruitPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class FrozenMangoFruitItem extends Item {
	public FrozenMangoFruitItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON)
				.m_41489_((new FoodProperties.Builder()).m_38760_(2).m_38758_(0.2f).m_38765_().m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The superclass result is kept and returned unchanged, so the procedure's only effect is
		// through the entity it receives.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		FrozenMangoFruitPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
