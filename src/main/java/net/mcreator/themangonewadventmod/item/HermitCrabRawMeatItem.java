/*
 * Defines a food item built from 2 and 0.3f. When the inherited m_5922_ finishes, it passes the
 * entity to HermitCrabRawMeatPlayerFinishesUsingItemProcedure and returns the stack the superclass
 * produced.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.procedures.HermitCrabRawMeatPlayerFinishesUsingItemProcedure;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

public class HermitCrabRawMeatItem extends Item {
	public HermitCrabRawMeatItem() {
		super(new Item.Properties().m_41487_(64).m_41497_(Rarity.COMMON).m_41489_(new FoodProperties.Builder().m_38760_(2).m_38758_(0.3f).m_38767_()));
	}

	@Override
	public ItemStack m_5922_(ItemStack itemstack, Level world, LivingEntity entity) {
		// The superclass runs first, so the procedure sees the entity after the inherited
		// handling. Its result is kept and returned unchanged.
		ItemStack retval = super.m_5922_(itemstack, world, entity);
		// There is no Player check, so any LivingEntity that reaches here is handed to the
		// procedure.
		HermitCrabRawMeatPlayerFinishesUsingItemProcedure.execute(entity);
		return retval;
	}
}
