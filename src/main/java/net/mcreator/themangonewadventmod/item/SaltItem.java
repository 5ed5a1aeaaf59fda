/*
 * Defines a common food item (2 and 0.3f) that stacks to 64. After the base logic runs, the entity
 * is passed to a salt procedure.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.SaltPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class SaltItem extends Item {
	public SaltItem() {
		// Unlike the mango and apple foods, the builder skips the extra flag call before the final
		// one.
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(
				new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// super's stack is kept and returned. The procedure runs after it only for its side effect
		// on the entity.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		SaltPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
